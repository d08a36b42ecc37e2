/*
 * Tells whether a selected street or place still matches what the user typed, comparing names
 * ignoring case and treating no selection as a mismatch.
 */
package hr.telleza.android.jimba.telenor.util;

import android.text.Editable;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;

public final class PlaceStreetMatcher {

    public static boolean matchesStreet(StreetTN selectedStreet, String streetName) {
        return selectedStreet != null && selectedStreet.getName().equalsIgnoreCase(streetName);
    }

    public static boolean matchesStreet(StreetTN selectedStreet, Editable streetName) {
        return selectedStreet != null && selectedStreet.getName().equalsIgnoreCase(streetName.toString());
    }

    /**
     * The argument order differs between the overloads: this one takes the zip code before the
     * place name, the String one after; the zip code is compared with the administrative division
     * name.
     */
    public static boolean matchesPlace(PlaceTN selectedPlace, Editable zipCode, Editable placeName) {
        return selectedPlace != null && selectedPlace.getName().equalsIgnoreCase(placeName.toString()) &&
                selectedPlace.getAdministrativeDivisionName().equalsIgnoreCase(zipCode.toString());
    }

    public static boolean matchesPlace(PlaceTN selectedPlace, String placeName, String zipCode) {
        return selectedPlace != null && selectedPlace.getName().equalsIgnoreCase(placeName) &&
                selectedPlace.getAdministrativeDivisionName().equalsIgnoreCase(zipCode);
    }
}
