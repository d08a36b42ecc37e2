package hr.telleza.android.jimba.telenor.common.adapter;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Filter that computes the adapter's matches for the typed text and
 * publishes their labels.
 */
final class SuggestionFilter extends Filter {

	final SuggestionAdapter adapter;

	SuggestionFilter(SuggestionAdapter owner) {
		super();
		this.adapter = owner;
	}

	/**
	 * Runs on the filter's worker thread and assigns adapter.items there. A null constraint leaves
	 * items unchanged and reports zero results.
	 */
	@Override
	protected final FilterResults performFiltering(CharSequence constraint) {
		FilterResults filterResults = new FilterResults();
		if (constraint != null) {

			adapter.items = adapter.computeMatches(constraint.toString());

			ArrayList strings = new ArrayList();

			for (Object o: adapter.items)
				strings.add (adapter.toLabel( o));

			filterResults.values = strings;
			filterResults.count =  strings.size();
		}

		return filterResults;
	}

	@Override
	protected final void publishResults(CharSequence constraint, FilterResults results) {
		// Zero results invalidate the adapter instead of refreshing it.
		if (results != null && results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
