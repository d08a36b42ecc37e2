/*
 * Map marker for a bare position with its own icon. render returns null, so this marker supplies
 * no info view and ignores any recycled one.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import hr.telleza.android.jimba.telenor.R;

final class LocationMapItem extends BranchMapItem {
    LocationMapItem(LatLng position) {
        super(position);
    }

    @Override
    public final int getIconType() {
        return R.drawable.location_map_item_drawable;
    }

    @Override
    public final View render(Context ctx, View rootView) {
        return null;
    }
}
