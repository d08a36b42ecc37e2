/*
 * Map marker for a bank branch. It is placed at the coordinates of the branch address and renders
 * a small card with the branch name, formatted address and working hours. A marker built from a
 * bare position has no branch, so its card layout is inflated but never filled.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.map.marker.AbstractMarker;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BranchTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LocationTN;

class BranchMapItem extends AbstractMarker {
    BranchTN branch;
    LatLng position;

    /**
     * Leaves branch null; render checks for this before filling the card.
     */
    BranchMapItem(LatLng position) {
        this.position = position;
    }

    BranchMapItem(BranchTN branch) {
        this.branch = branch;
        // The branch must carry an address with a location. The coordinates are copied into an
        // immutable LatLng, so later changes to the branch do not move the marker.
        LocationTN location = branch.getAddress().getLocation();
        this.position = new LatLng(location.getLatitude(), location.getLongitude());
    }

    @Override
    public final LatLng getPosition() {
        return this.position;
    }

    @Override
    public View render(Context ctx, View rootView) {
        // A recycled view is reused; otherwise the layout is inflated without a parent.
        if (rootView == null) {
            rootView = LayoutInflater.from(ctx).inflate(R.layout.branch_map_item, null);
        }
        if (this.branch != null) {
            ((TextView) rootView.findViewById(R.id.password_text)).setText(this.branch.getBranchName());
            ((TextView) rootView.findViewById(R.id.branch_map_item_view)).setText(PoiGeoUtil.formatAddress(this.branch.getAddress()));
            ((TextView) rootView.findViewById(R.id.branch_map_item_view_2)).setText(new hr.telleza.android.jimba.telenor.lbs.TelenorPOI(this.branch).getWorkingHours());
        }
        return rootView;
    }

    @Override
    public int getIconType() {
        return R.drawable.branch_map_item_drawable;
    }
}
