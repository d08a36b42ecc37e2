/*
 * Filter for FilterableAdapter that runs on the Filter worker thread. A null or empty term gives
 * null values, which means unfiltered, and the source's count. Otherwise a copy of the source
 * items, taken under the shared lock, is tested item by item with matches(term, matches so far).
 * publishResults stores the list in the adapter, then notifies a change, or an invalidation when
 * the count is 0.
 */
package hr.telleza.android.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class ItemFilter extends Filter {
	final FilterableAdapter owner;

	ItemFilter(FilterableAdapter adapter) {
		owner = adapter;
	}

	protected final FilterResults performFiltering(CharSequence term) {
		ArrayList filterable;
		FilterResults results = new FilterResults();
		if (term == null || term.length()==0) {
			results.values = null;
			synchronized (owner.lock) {
				results.count = owner.source.getCount();
			}
		} else {
			synchronized (owner.lock) {
				filterable = new ArrayList(owner.source.items);
			}
			int count = filterable.size();
			ArrayList filtered = new ArrayList();
			for (int i = 0; i < count; i++) {
				FilterableItem item = (FilterableItem) filterable.get(i);
				if (item.matches(term, filtered)) {
					filtered.add(item);
				}
			}
			results.values = filtered;
			results.count = filtered.size();
		}
		return results;
	}

	protected final void publishResults(CharSequence constraint, FilterResults results) {
		owner.filtered = (List) results.values;
		if (results.count > 0) {
			owner.notifyDataSetChanged();
		} else {
			owner.notifyDataSetInvalidated();
		}
	}
}
