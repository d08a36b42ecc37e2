package hr.telleza.android.jimba.telenor.common.adapter;

import android.content.Context;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Adapter for auto completion of city names of the places whose division matches the country code.
 */
public final class CityAdapter extends SuggestionAdapter {

	private ArrayList places;

	private ArrayList names;

	private String countryCode;

	public CityAdapter(Context context, int hint, String countryCode) {
		super(context, R.layout.account_number_fragment_2, 1000);

		this.countryCode = countryCode;

		// With no places yet, loading starts and places stays null. computeMatches fetches the
		// places again later.
		if (UserSession.requireSession().getPlaces() == null || UserSession.requireSession().getPlaces().isEmpty()) {
			UserSession.requireSession().loadPlaces(getContext().getApplicationContext());
		} else {
			places = UserSession.requireSession().getPlaces();
		}
	}

	/**
	 * Needs names set by computeMatches. Each swap replaces every occurrence in the constraint, so
	 * "ZA" also tries "ŽA", while "ZZ" tries "ŽŽ" but never "ZŽ".
	 */
	private ArrayList findMatches(String constraint, char letter) {
		ArrayList tempNames = new ArrayList();
		for (String name : (ArrayList<String>) names) {
			switch (letter) {
				case 'Z':
					if (name.contains(constraint)
						|| name.contains(constraint.replaceAll("Z", "Ž"))
						|| name.contains(constraint.replaceAll("Ž", "Z"))) {
						tempNames.add(name);
					}
					break;
				case 'C':
					if (name.contains(constraint)
						|| name.contains(constraint.replaceAll("C", "Ć"))
						|| name.contains(constraint.replaceAll("C", "Č"))
						|| name.contains(constraint.replaceAll("Ć", "C"))
						|| name.contains(constraint.replaceAll("Ć", "Č"))
						|| name.contains(constraint.replaceAll("Č", "Ć"))
						|| name.contains(constraint.replaceAll("Č", "C"))) {
						tempNames.add(name);
					}
					break;
				case 'S':
					if (name.contains(constraint)
						|| name.contains(constraint.replaceAll("S", "Š"))
						|| name.contains(constraint.replaceAll("Š", "S"))) {
						tempNames.add(name);
					}
					break;
				default:
					if (name.contains(constraint)) {
						tempNames.add(name);
					}
					break;
			}
		}

		return tempNames;
	}

	/**
	 * Collects the names that match the constraint, trying letter variants for each letter in it.
	 *
	 * @param constraint - what user typed in text field
	 * @return all matching names, without duplicates.
	 */
	private ArrayList collectCandidates(String constraint) {
		// The set keeps a name found for several letters only once. The result follows the sorted
		// order of names.
		HashSet stringSet = new HashSet();
		String uppercaseConstraint = constraint.toUpperCase();
		char[] characters = uppercaseConstraint.toCharArray();

		// Each letter chooses which swaps to try, always on the whole constraint. An empty
		// constraint has no letters, so nothing matches.
		for (char letter : characters) {
			ArrayList tempNames;
			switch (letter) {
				case 'Z':
					tempNames = findMatches(uppercaseConstraint, 'Z');
					break;
				case '\u00a6':
					tempNames = findMatches(uppercaseConstraint, 'Z');
					break;
				case '\u00e6':
					tempNames = findMatches(uppercaseConstraint, 'S');
					break;
				case '\u008f':
					tempNames = findMatches(uppercaseConstraint, 'C');
					break;
				case '\u00ac':
					tempNames = findMatches(uppercaseConstraint, 'C');
					break;
				case 'S':
					tempNames = findMatches(uppercaseConstraint, 'S');
					break;
				case 'C':
					tempNames = findMatches(uppercaseConstraint, 'C');
					break;
				default:
					tempNames = findMatches(uppercaseConstraint, 'M');
					break;
			}
			stringSet.addAll(tempNames);
		}

		ArrayList strings = new ArrayList();

		Object[] objects = names.toArray();
		for (Object object : objects) {
			if (stringSet.contains(object)) {
				strings.add((String)object);
			}
		}

		return strings;
	}

	@Override
	protected final String toLabel(Object item) {
		return (String) item;
	}

	/**
	 * Sets the country code the city names are filtered by.
	 *
	 * @param countryCode, new value for filter for city match.
	 */
	public final void setCountryCode(String countryCode) {
		// With items cleared, getCount returns 0 until the next filtering.
		this.countryCode = countryCode;
		items = null;
	}

	/**
	 * Collects the sorted city names of the country and returns those that contain the user given input.
	 *
	 * @param constraint - the word for search.
	 * @return - all found suggestions.
	 */
	@Override
	protected final ArrayList computeMatches(String constraint) {
		ArrayList tempNames = new ArrayList();

		if (places == null) {
			places = UserSession.requireSession().getPlaces();
		}

		if (places != null) {
			for (Object o : places) {
				PlaceTN place = (PlaceTN) o;

				// Division names equal to countryCode, ignoring case, contribute their place
				// names, each name once.
				if (place.getAdministrativeDivisionName().equalsIgnoreCase(countryCode)) {
					if (!tempNames.contains(place.getName())) {
						tempNames.add(place.getName());
					}
				}
			}
		}

		// The names are rebuilt and sorted on every call, before matching.
		Collections.sort(tempNames, new StringComparator(this));
		names = tempNames;

		return collectCandidates(constraint);
	}
}
