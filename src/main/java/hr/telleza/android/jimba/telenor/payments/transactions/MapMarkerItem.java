/*
 * Map marker for a single position, built from either an android Location or a LatLng, that gives
 * Google Maps MarkerOptions with its drawable resource as the icon. The Location constructor uses
 * the ATM marker drawable and the LatLng constructor the exchange marker drawable.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.content.Context;
import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.map.marker.AbstractMarker;

final class MapMarkerItem extends AbstractMarker {
    int iconRes;
    LatLng position;

    MapMarkerItem(final Location location, final int icon) {
        this.position = new LatLng(location.getLatitude(), location.getLongitude());
        this.iconRes = R.drawable.atm_marker;
    }

    MapMarkerItem(final LatLng location, final int icon) {
        this.position = location;
        this.iconRes = R.drawable.exchange_marker;
    }

    @Override
    public View render(Context context, View view) {
        // Returns no custom view; the marker's look comes from getMarkerOptions.
        return null;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public int getIconType() {
        return iconRes;
    }

    @Override
    public MarkerOptions getMarkerOptions() {
        // Anchor (0.5, 1.0) places the bottom centre of the icon on the position. The marker is
        // also draggable.
        return new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(getIconType())).draggable(true).anchor(0.5f,
                1.0f);
    }
}
