// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps is not served by a registry).
package com.google.android.gms.maps.model;

public final class Marker {

    private final String id;
    private LatLng position;
    private boolean infoWindowShown;

    /** Made by GoogleMap.addMarker. */
    public Marker(String id, MarkerOptions options) {
        this.id = id;
        // Only the position is read from the options. Play services also keeps the title, snippet
        // and icon.
        this.position = options.position;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
