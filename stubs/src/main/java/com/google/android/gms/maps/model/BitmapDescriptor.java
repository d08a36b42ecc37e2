// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps is not served by a registry).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    /** The drawable resource of the icon. */
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
