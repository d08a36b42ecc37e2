/*
 * Suggests places whose administrative division name contains the typed text, tolerating the
 * letter pairs Z/Ž, S/Š and C/Ć/Č. computeMatches runs one findMatches pass per character of the
 * upper-cased input, choosing a letter group by that character, and merges the passes into a set.
 * It then keeps one place per division name, tells the listener filtering has finished, and
 * returns the list the parent adapter labels through toLabel. Places come from the user session's
 * list, which the constructor starts loading when it is empty.
 */
package hr.telleza.android.jimba.telenor.common.adapter;

import android.content.Context;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Adapter that is used for auto completion of places.
 *
 * When user types, this adapter prepares choices and passes them to
 * adapter parent for further processing.
 */
public final class PlaceAdapter extends SuggestionAdapter {

    private Context context;

    private String countryCode = "SRB";

    private FilterCompleteListener listener;

    /**
     * The parent gets the given row layout and a limit of 1000 suggestions.
     */
    public PlaceAdapter(Context context, int hint, FilterCompleteListener listener) {
        super(context, R.layout.account_number_fragment_2, 1000);

        this.context = context;
        this.listener = listener;

        // findMatches reads getPlaces() directly and finds nothing until the places are loaded.
        if (UserSession.requireSession().getPlaces() == null || UserSession.requireSession().getPlaces().isEmpty()) {
            UserSession.requireSession().loadPlaces(context.getApplicationContext());
        }
    }

    /**
     * Scans every loaded place and keeps those whose division name contains the constraint or one
     * of its letter-swapped variants for the chosen group; a null place list gives an empty
     * result. Each replaceAll swaps every occurrence of a letter at once.
     */
    private static ArrayList findMatches(String constraint, char letter) {
        ArrayList tempPlaces = new ArrayList();
        ArrayList places = UserSession.requireSession().getPlaces();
        if (places == null) {
            return tempPlaces;
        }

        for (Object o : places) {
            PlaceTN place = (PlaceTN)o;

            switch (letter) {
                case 'Z':
                    // contains is case-sensitive and the constraint is upper case, so only
                    // upper-case text in a division name can match.
                    if (place.getAdministrativeDivisionName().contains(constraint)
                        || place.getAdministrativeDivisionName().contains(constraint.replaceAll("Z", "Ž"))
                        || place.getAdministrativeDivisionName().contains(constraint.replaceAll("Ž", "Z"))) {
                        tempPlaces.add(place);
                    }
                    break;
                case 'C':
                    // Tries all six swaps among C, Ć and Č besides the constraint itself, e.g.
                    // CACAK is also tested as ĆAĆAK and ČAČAK.
                    if (place.getAdministrativeDivisionName().contains(constraint)
                            || place.getAdministrativeDivisionName().contains(constraint.replaceAll("C", "Ć"))
                            || place.getAdministrativeDivisionName().contains(constraint.replaceAll("C", "Č"))
                            || place.getAdministrativeDivisionName().contains(constraint.replaceAll("Ć", "C"))
                            || place.getAdministrativeDivisionName().contains(constraint.replaceAll("Ć", "Č"))
                            || place.getAdministrativeDivisionName().contains(constraint.replaceAll("Č", "Ć"))
                            || place.getAdministrativeDivisionName().contains(constraint.replaceAll("Č", "C"))) {
                        tempPlaces.add(place);
                    }
                    break;
                case 'S':
                    if (place.getAdministrativeDivisionName().contains(constraint)
                            || place.getAdministrativeDivisionName().contains(constraint.replaceAll("S", "Š"))
                            || place.getAdministrativeDivisionName().contains(constraint.replaceAll("Š", "S"))) {
                        tempPlaces.add(place);
                    }
                    break;
                default:
                    // Other groups get a plain substring test without variants.
                    if (place.getAdministrativeDivisionName().contains(constraint)) {
                        tempPlaces.add(place);
                    }
                    break;
            }
        }

        return tempPlaces;
    }

    /**
     * Returns all loaded places.
     */
    public static List getAllPlaces() {
        // Returns whatever the session holds, which may be null before places are loaded, as
        // findMatches checks.
        return UserSession.requireSession().getPlaces();
    }

    /**
     * Linear scan comparing division names with equals; the loop below calls it once per place,
     * against the places kept so far.
     */
    private static boolean containsPlace(ArrayList newPlaces, PlaceTN place) {
        for (Object o : newPlaces) {
            PlaceTN providedPlace = (PlaceTN) o;
            if (providedPlace.getAdministrativeDivisionName().equals(place.getAdministrativeDivisionName())) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected final String toLabel(Object item) {
        PlaceTN place = (PlaceTN)item;
        return place.getAdministrativeDivisionName();
    }

    /**
    * Collect all candidates for word that the user typed.
    * The matches for each letter are collected in a set, then places with the same
    * name are dropped and the listener is notified.
    */
    @Override
    protected final ArrayList computeMatches(String constraint) {
        // The set merges the per-character passes so a place matched for several characters
        // appears once; its iteration order, not the session order, decides the result order.
        HashSet places = new HashSet();
        String uppercaseConstraint = constraint.toUpperCase();
        char[] characters = uppercaseConstraint.toCharArray();

        // Each character chooses a group: Z, S and C pick their own, four other code units are
        // routed to the Z, S or C groups, and anything else runs the plain test. E.g. NIS runs the
        // plain test twice and the S group once, and the S group already includes the plain
        // matches; an empty constraint runs no pass and returns an empty list.
        for (char letter : characters) {
            ArrayList tempPlaces;
            switch (letter) {
                case 'Z':
                    tempPlaces = findMatches(uppercaseConstraint, 'Z');
                    break;
                case '\u00a6':
                    tempPlaces = findMatches(uppercaseConstraint, 'Z');
                    break;
                case '\u00e6':
                    tempPlaces = findMatches(uppercaseConstraint, 'S');
                    break;
                case '\u008f':
                    tempPlaces = findMatches(uppercaseConstraint, 'C');
                    break;
                case '\u00ac':
                    tempPlaces = findMatches(uppercaseConstraint, 'C');
                    break;
                case 'S':
                    tempPlaces = findMatches(uppercaseConstraint, 'S');
                    break;
                case 'C':
                    tempPlaces = findMatches(uppercaseConstraint, 'C');
                    break;
                default:
                    tempPlaces = findMatches(uppercaseConstraint, 'M');
                    break;
            }
            places.addAll(tempPlaces);
        }

        // Keeps the first place seen for each division name, so two places sharing a division name
        // give one suggestion, matching toLabel which shows only that name.
        ArrayList newPlaces = new ArrayList();
        Object[] objects = places.toArray();
        for (Object object : objects) {
            PlaceTN place = (PlaceTN)object;
            if (!containsPlace(newPlaces, place)) {
                newPlaces.add(place);
            }
        }

        // Called from the filter's worker thread before publishResults sets the adapter's items,
        // so the listener cannot yet read the new matches from the adapter.
        if (listener != null) {
            listener.onFilterComplete();
        }

        return newPlaces;
    }
}
