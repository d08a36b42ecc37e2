/*
 * Handler that takes the user's position as a LatLng in msg.obj and frames the map of its
 * FindShopActivity. It first fits the camera to the user plus the activity's closest branch, if
 * there is one, using padding from resources. It then highlights that branch's marker and animates
 * the camera to centre on it. The handler reads and drives the activity's closestBranch and map
 * fields directly.
 */
package hr.telleza.android.jimba.telenor.registration;

import hr.telleza.android.jimba.telenor.R;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

final class MapUpdateHandler extends Handler {

    final FindShopActivity activity;

    MapUpdateHandler(FindShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LatLngBounds.Builder bounds = LatLngBounds.builder();

        // msg.obj must be a LatLng; any other object makes this cast throw.
        LatLng userLatLng = (LatLng) msg.obj;
        bounds.include(userLatLng);

        ShopMarker closest = null;
        if (activity.closestBranch != null) {
            LatLng closestLatLng = new LatLng(activity.closestBranch.getLocation().getLatitude(),
                activity.closestBranch.getLocation().getLongitude());
            bounds.include(closestLatLng);
            // highlightBranchMarker returns the marker it highlighted, and its position is used
            // below as the final camera centre.
            closest = FindShopActivity.highlightBranchMarker(activity, activity.closestBranch);
        }
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.map_padding);

        // The camera jumps at once to a view holding both points; the animation below then slides
        // it to the closest branch marker.
        activity.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding));
        if (closest != null) {
            // Runs only when a closest branch existed. Otherwise the camera stays on the bounds,
            // which then contain the user's position alone.
            activity.map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(closest.position.latitude,
                closest.position.longitude)));
        }
    }
}
