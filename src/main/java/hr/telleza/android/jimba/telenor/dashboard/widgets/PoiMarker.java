/*
 * Map marker for one ATM or branch or, through the location-only constructor, for the user's
 * position. getPosition and getIconType feed the marker collection. render fills an info view with
 * type, name, address and city, and returns null when there is no POI.
 */
package hr.telleza.android.jimba.telenor.dashboard.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.lbs.TelenorPOI;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;
import hr.telleza.android.map.marker.AbstractMarker;

/*package*/ class PoiMarker extends AbstractMarker {
    /*package*/ final NearestAtmWidget widget;
    /*package*/ int iconResId;
    /*package*/ TelenorPOI poi;
    /*package*/ LatLng position;
    /*package*/ String snippet;

    /* package */ PoiMarker(NearestAtmWidget nearestAtmWidget, LatLng location, int typeIcon) {
        widget = nearestAtmWidget;
        position = location;
        // The location-only form leaves poi null, so render returns null for it.
        iconResId = R.drawable.ic_my_location_orange;
        snippet = "";
    }

    /* package */ PoiMarker(NearestAtmWidget nearestAtmWidget, TelenorPOI poi, int typeIcon) {
        widget = nearestAtmWidget;
        this.poi = poi;
        iconResId = typeIcon;
        // The position is read from the POI's location once, at construction.
        position = PoiGeoUtil.toLatLng(poi.getLocation());
    }

    @Override
    public final View render(Context context, View inflated) {
        if (poi == null) {
            return null;
        }
        // A view passed in is reused; otherwise the marker layout is inflated.
        if (inflated == null) {
            inflated = LayoutInflater.from(context).inflate(R.layout.app_widget_nearest_atm_marker, null);
        }
        ((TextView) inflated.findViewById(R.id.app_widget_nearest_atm_marker_type)).setText(poi.isAtmSelected() ? widget.getString(R.string.maps_atm_type_name) : widget.getString(R.string.maps_branch_type_name));
        ((TextView) inflated.findViewById(R.id.app_widget_nearest_atm_marker_name)).setText(poi.getName());
        final TextView markerAddress = inflated.findViewById(R.id.app_widget_nearest_atm_details_address);
        // The formatted address is computed on the first render and cached in snippet.
        if (snippet == null) {
            snippet = PoiGeoUtil.formatAddress(poi.getAddress());
        }
        markerAddress.setText(snippet);
        ((TextView) inflated.findViewById(R.id.app_widget_nearest_atm_marker_city)).setText(poi.getAddress().getCity());
        return inflated;
    }

    @Override
    public final LatLng getPosition() {
        return position;
    }

    @Override
    public final int getIconType() {
        return iconResId;
    }
}
