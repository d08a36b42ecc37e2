package hr.telleza.android.map.marker;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import hr.telleza.android.map.InfoWindowRenderer;

/**
 * A reusable implementation of a map marker with a couple default methods implemented
 */
public abstract class AbstractMarker implements InfoWindowRenderer {
    /**
     * @return the position of the marker on the map
     */
    public abstract LatLng getPosition();

    /**
     * @return the icon that will be used on Google Maps
     */
    public abstract int getIconType();

    /**
     * Constructs the marker options that will be used when rendering the marker on the map
     *
     * @return constructed marker options
     */
    public MarkerOptions getMarkerOptions() {
        // Built fresh on each call from getPosition() and getIconType(), so later changes to
        // either appear in the next options. MarkerCollection calls this when no pending options
        // are set.
        return new MarkerOptions()
                .position(getPosition())
                .icon(BitmapDescriptorFactory.fromResource(getIconType()))
                .anchor(0.5f, 1);
    }
}
