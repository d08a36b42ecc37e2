/*
 * Marker for a bare map position with no branch. It returns no info view from render and shows the
 * plain pin icon in place of ShopMarker's green one.
 */
package hr.telleza.android.jimba.telenor.registration;

import hr.telleza.android.jimba.telenor.R;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

final class EmptyShopMarker extends ShopMarker {

    EmptyShopMarker(LatLng position) {
        super(position);
    }

    @Override
    public View render(Context context, View view) {
        return null;
    }

    @Override
    public int getIconType() {
        return R.drawable.marker_pin;
    }
}
