// Stand-in for com.google.android.gms.maps.GoogleMapOptions (play-services-maps is not served by a registry).
package com.google.android.gms.maps;

public final class GoogleMapOptions {

    boolean zoomControlsEnabled;
    boolean compassEnabled;

    public GoogleMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public GoogleMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }
}
