/*
 * Frames the shop map when it receives a message carrying a location. It fits the camera around
 * that location and the activity's closest branch, if there is one. It then animates toward the
 * marker that selectBranch returns for that branch.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import hr.telleza.android.jimba.telenor.R;

final class ShopMapHandler extends Handler {
    final ProductAppStoFindShopActivity activity;

    ShopMapHandler(ProductAppStoFindShopActivity productAppStoFindShopActivity) {
        this.activity = productAppStoFindShopActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // msg.obj must hold a LatLng. The bounds always include it, so they are never empty.
        builder.include((LatLng) msg.obj);
        BranchMapItem branchMapItem = this.activity.closestBranch != null ? ProductAppStoFindShopActivity.selectBranch(this.activity, this.activity.closestBranch) : null;
        if (this.activity.closestBranch != null) {
            builder.include(new LatLng(this.activity.closestBranch.getLocation().getLatitude().doubleValue(), this.activity.closestBranch.getLocation().getLongitude().doubleValue()));
        }
        // The padding around the bounds comes from a dimension resource. With no closest branch,
        // the bounds hold one point.
        this.activity.map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), this.activity.getResources().getDimensionPixelSize(R.dimen.shop_map_handler_dimen)));
        if (branchMapItem != null) {
            this.activity.map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(branchMapItem.position.latitude, branchMapItem.position.longitude)));
        }
    }
}
