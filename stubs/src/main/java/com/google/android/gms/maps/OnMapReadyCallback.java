// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps is not served by a registry).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
