/*
 * Sorts city names for CityAdapter with String.compareTo, which compares UTF-16 code units, so
 * upper case sorts before lower case and accented capitals such as Č sort after Z.
 */
package hr.telleza.android.jimba.telenor.common.adapter;

import java.util.Comparator;

/**
 * Comparator for sorting city names ascending order.
 */
final class StringComparator implements Comparator {

	final CityAdapter owner;

	StringComparator(CityAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		String first = (String)lhs;
		String second = (String)rhs;

		return first.compareTo(second);
	}
}
