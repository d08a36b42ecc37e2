/*
 * Marker for the user's position, built with the location-only PoiMarker constructor, so it
 * carries no POI and renders no info view.
 */
package hr.telleza.android.jimba.telenor.dashboard.widgets;

import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.R;

/*package*/ final class UserLocationMarker extends PoiMarker {
    UserLocationMarker(NearestAtmWidget nearestAtmWidget, LatLng location) {
        super(nearestAtmWidget, location, R.drawable.ic_my_location_orange);
    }
}
