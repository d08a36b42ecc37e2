package hr.telleza.android.jimba.telenor.common.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * Android AutoCompleteTextView adapter which limits the maximum number of
 * presented auto complete suggestions.
 * <p/>
 * It can be used both for Strings and for custom objects:
 *
 * - protected ArrayList computeMatches(String constraint) // basic search logic
 * - protected String toLabel(Object item) // mapping to user visible label
 */
public abstract class SuggestionAdapter extends ArrayAdapter {

    /**
     * Caps only getCount. items still holds every match.
     */
    protected final int limit;

    protected ArrayList items;

    public SuggestionAdapter(Context context, int resource, int limit) {
        super(context, resource);

        // Limits below 1 become 1.
        this.limit = Math.max(1, limit);
    }

    /**
     * Returns the raw match rather than its label. A position past the end gives null.
     */
    public final Object getFilteredItem(int pos) {
        if (items.size() <= pos) {
            return null;
        } else {
            return items.get(pos);
        }
    }

    @Override
    public Object getItem(int pos) {
        if (items.size() <= pos) {
            return null;
        } else {
            return toLabel(items.get(pos));
        }
    }

    protected abstract String toLabel(Object item);

    @Override
    public int getCount() {
        // Before the first filtering, items is null and the list shows zero rows.
        return Math.min(limit, items != null ? items.size() : 0);
    }

    @Override
    public Filter getFilter() {
        return new SuggestionFilter(this);
    }

    protected abstract ArrayList computeMatches(String constraint);
}
