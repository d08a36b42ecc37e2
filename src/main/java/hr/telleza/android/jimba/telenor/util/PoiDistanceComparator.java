/*
 * Orders points of interest by how close their stored coordinates are to a fixed location, so the
 * nearest one can be picked.
 */
package hr.telleza.android.jimba.telenor.util;

import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.lbs.TelenorPOI;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LocationTN;

import java.util.Comparator;

final class PoiDistanceComparator implements Comparator {
    final LatLng myLocation;

    PoiDistanceComparator(LatLng myLocation) {
        this.myLocation = myLocation;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        TelenorPOI a = (TelenorPOI) lhs;
        TelenorPOI b = (TelenorPOI) rhs;
        LocationTN aLoc = a.getLocation();
        LocationTN bLoc = b.getLocation();
        // Compares squared approximate distances, which keep the same order as the distances; each
        // element must be a point-of-interest object whose location has both coordinates.
        return Double.compare(
                PoiGeoUtil.squaredDistance(myLocation, new LatLng(aLoc.getLatitude(), aLoc.getLongitude())),
                PoiGeoUtil.squaredDistance(myLocation, new LatLng(bLoc.getLatitude(), bLoc.getLongitude())));
    }
}
