/*
 * Geographic helpers for ATMs and branches: checking and converting coordinates, measuring
 * distance, labelling and formatting addresses, finding the nearest location and reverse-geocoding
 * a point. findNearest wraps every ATM and branch that has both coordinates in one
 * point-of-interest list and takes the minimum under a comparator built on squaredDistance.
 * Coordinates travel as numbers in LatLng and LocationTN but as strings in GeolocationTN, which
 * reverseGeocode writes and toLocation reads back.
 */
package hr.telleza.android.jimba.telenor.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.lbs.TelenorPOI;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ATMTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BranchTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LocationTN;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

public final class PoiGeoUtil {

    public static boolean isBankOwned(ATMTN atm) {
        // A null ownership type counts as owned; only the exact text "third-party-owned" returns
        // false.
        return !"third-party-owned".equals(atm.getOwnershipType());
    }

    public static boolean hasLocation(ATMTN atm) {
        return atm != null && atm.getAddress() != null && atm.getAddress().getLocation() != null
                && atm.getAddress().getLocation().getLatitude() != null && atm.getAddress().getLocation().getLongitude() != null;
    }

    /**
     * @return the distance squared, so expensive trig operations could be avoided in a difference operation
     */
    public static double squaredDistance(LatLng a, LatLng b) {
        // Scales longitude by the cosine of the mean latitude, so at latitude 60 a one-degree
        // longitude gap counts as 0.5 and squares to 0.25; the result is in squared degrees and is
        // only good for comparing.
        double rad = Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double lat = a.latitude - b.latitude;
        double lng = (a.longitude - b.longitude)*rad;
        return lat * lat + lng * lng;
    }

    public static double distanceKm(LatLng a, LatLng b) {
        double R = 6371; // km
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);

        double temp1 = Math.sin(dLat / 2) * Math.sin(dLat / 2);
        double temp2 = Math.cos(lat1) * Math.cos(lat2);
        double temp3 = Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double d = temp1 + temp2 * temp3;
        // Haversine formula on a 6371 km sphere: one degree of latitude gives d of about 7.6e-5
        // and a distance near 111.2 km.
        return R * 2 * Math.atan2(Math.sqrt(d), Math.sqrt(1 - d));
    }

    public static LatLng toLatLng(LocationTN loc) {
        if (loc != null && loc.getLatitude() != null && loc.getLongitude() != null) {
            return new LatLng(loc.getLatitude(), loc.getLongitude());
        }
        // Missing coordinates give (0, 0) rather than null, so callers cannot tell them from a
        // real point there.
        return new LatLng(0, 0);
    }

    /**
     * The type is matched ignoring case; unknown types give an empty string.
     */
    public static String getPoiTypeLabel(Context ctx, String type) {
        int resId;
        if ("atm".equalsIgnoreCase(type)) {
            resId = R.string.geo_type_atm;
        } else if ("branch".equalsIgnoreCase(type)) {
            resId = R.string.geo_branch;
        } else {
            return "";
        }
        return ctx.getString(resId);
    }

    public static String formatAddress(AddressTN address) {
        if (address != null) {
            StringBuilder sb = new StringBuilder();
            if (address.getStreet() != null) {
                sb.append(address.getStreet());
                // The space follows the street even without a building, so a street alone gives
                // its name plus a trailing space.
                sb.append(' ');
            }
            if (address.getBuilding() != null) {
                sb.append(address.getBuilding());
            }
            return sb.toString();
        }
        return "";
    }

    public static boolean hasLocation(BranchTN branch) {
        return branch != null && branch.getAddress() != null && branch.getAddress().getLocation() != null
        && branch.getAddress().getLocation().getLatitude() != null && branch.getAddress().getLocation().getLongitude() != null;
    }

    public static TelenorPOI findNearest(LatLng myLocation, List<ATMTN> atms, List<BranchTN> branches) {
        int atmsSize = atms != null ? atms.size() : 0;
        int branchesSize = branches != null ? branches.size() : 0;
        List<TelenorPOI> poiList = new ArrayList<TelenorPOI>(atmsSize + branchesSize);
        if (atms != null) {
            for (ATMTN atm : atms) {
                if (hasLocation(atm)) {
                    poiList.add(new TelenorPOI(atm));
                }
            }
        }
        if (branches != null) {
            for (BranchTN branch : branches) {
                if (hasLocation(branch)) {
                    poiList.add(new TelenorPOI(branch));
                }
            }
        }
        // Null when neither list has an entry with both coordinates.
        if (poiList.size() == 0) {
            return null;
        }
        return (TelenorPOI) Collections.min(poiList, new PoiDistanceComparator(myLocation));
    }

    public static GeolocationTN reverseGeocode(Context ctx, LatLng location) {
        if (location == null) {
            return null;
        }
        double latitude = location.latitude;
        double longitude = location.longitude;
        TelenorApp wrapperApp = TelenorUtils.getTelenorApp(ctx);
        // Results are requested in the app's language through its locale.
        Geocoder geoCoder = new Geocoder(ctx, new Locale(wrapperApp.getLang()));
        try {
            List<Address> list = geoCoder.getFromLocation(latitude, longitude, 1);
            String addressText = null;
            if (list != null) {
                // Only the first result is used; an empty list throws here and lands in the catch,
                // giving a null address text.
                Address address = list.get(0);
                StringBuilder sb = new StringBuilder(256);
                // Address lines are joined with single spaces; with no lines the index is -1, the
                // loop does not run and the text is empty rather than null.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    sb.append(address.getAddressLine(i)).append(" ");
                }
                addressText = sb.toString().trim();
            }
            return new GeolocationTN(Double.toString(latitude),
                    Double.toString(longitude), addressText);
        } catch (Throwable t) {
            // Any geocoder failure still returns the coordinates, only without address text.
            return new GeolocationTN(Double.toString(latitude),
                    Double.toString(longitude), null);
        }
    }

    public static LocationTN toLocation(GeolocationTN location) {
        if (location != null) {
            double latitude;
            double longitude;
            try {
                // Each coordinate that is null or not a number falls back to 0 on its own, so one
                // bad value does not lose the other.
                latitude = Double.parseDouble(location.getLatitude());
            } catch (Exception e) {
                latitude = 0;
            }
            try {
                longitude = Double.parseDouble(location.getLongitude());
            } catch (Exception e) {
                longitude = 0;
            }
            return new LocationTN(latitude, longitude);
        }
        return null;
    }
}
