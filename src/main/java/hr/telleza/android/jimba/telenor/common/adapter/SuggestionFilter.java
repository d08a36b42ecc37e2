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
	 * Runs on the filter's worker thread and only computes the matches; publishResults hands them
	 * to the adapter. A null constraint leaves items unchanged and reports zero results.
	 */
	@Override
	protected final FilterResults performFiltering(CharSequence constraint) {
		FilterResults filterResults = new FilterResults();
		if (constraint != null) {
			ArrayList matches = adapter.computeMatches(constraint.toString());

			filterResults.values = matches;
			filterResults.count = matches.size();
		}

		return filterResults;
	}

	@Override
	protected final void publishResults(CharSequence constraint, FilterResults results) {
		// On the UI thread, so the list never reads items while they change.
		if (constraint != null && results != null) {
			adapter.items = (ArrayList) results.values;
		}
		// Zero results invalidate the adapter instead of refreshing it.
		if (results != null && results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
