/*
 * List row that ItemFilter tests against a query and the matches found so far.
 */
package hr.telleza.android.adapter;

import java.util.List;

public interface FilterableItem extends ListItem {
	boolean matches(CharSequence query, List types);
}
