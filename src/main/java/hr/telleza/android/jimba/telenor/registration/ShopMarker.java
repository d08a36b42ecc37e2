/*
 * Map marker for a shop. It is built either from a branch, taking its position from the branch
 * address's location, or from a bare position with no branch. render inflates the shop layout,
 * reusing a view passed in, and fills in the branch's name, formatted address and city only when a
 * branch is present. The icon is the green marker drawable; EmptyShopMarker overrides both render
 * and the icon.
 */
package hr.telleza.android.jimba.telenor.registration;

import hr.telleza.android.jimba.telenor.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;
import hr.telleza.android.map.marker.AbstractMarker;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BranchTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LocationTN;

class ShopMarker extends AbstractMarker {
    /**
     * Package-private so that MapUpdateHandler can read a marker's position directly.
     */
    LatLng position;
    /**
     * Null for markers built from a position alone.
     */
    BranchTN branch;

    ShopMarker(LatLng position) {
        this.position = position;
    }

    ShopMarker(BranchTN branch) {
        this.branch = branch;
        // The branch's address and that address's location must both be present, or construction
        // throws.
        LocationTN location = branch.getAddress().getLocation();
        this.position = new LatLng(location.getLatitude(), location.getLongitude());
    }

    @Override
    public final LatLng getPosition() {
        return position;
    }

    @Override
    public View render(Context context, View view) {
        if (view == null) {
            // Inflates a new view only when none is supplied, so a recycled view keeps its earlier
            // contents wherever it is not overwritten.
            view = LayoutInflater.from(context).inflate(R.layout.marker_shop, null);
        }
        // Without a branch, the inflated layout is returned without any of its text being set.
        if (branch != null) {
            TextView branchName = view.findViewById(R.id.title);
            branchName.setText(branch.getBranchName());

            TextView branchAddress = view.findViewById(R.id.branch_address);
            String formatAddress = PoiGeoUtil.formatAddress(branch.getAddress());
            branchAddress.setText(formatAddress);

            TextView branchCity = view.findViewById(R.id.branch_city);
            branchCity.setText(branch.getAddress().getCity());
        }
        return view;
    }

    @Override
    public int getIconType() {
        return R.drawable.marker_green;
    }
}
