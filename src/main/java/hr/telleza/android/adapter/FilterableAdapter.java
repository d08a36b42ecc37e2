/*
 * Filterable view over another ItemAdapter. Every add, remove and clear is forwarded to the source
 * while holding lock, the same monitor ItemFilter takes when it copies the source's items on its
 * worker thread. Reads use filtered, the list ItemFilter publishes, when it is non-null, and the
 * source otherwise. View types and their count come from the source, so recycling behaves as it
 * does in the unfiltered source. Every item must implement FilterableItem, because both the add
 * methods and the filter cast to it.
 */
package hr.telleza.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterableAdapter extends ItemAdapter implements Filterable {
    ItemAdapter source = null;
    final Object lock = new Object();
    /**
     * This adapter's own notify flag; setNotifyOnChange(false) holds only until the next
     * notifyDataSetChanged, which sets it back to true.
     */
    private boolean notifyOnChange2 = true;
    private ItemFilter filter = null;
    /**
     * Matches from the last filter run, or null when no filter is active; while it is set,
     * positions in getItem, getView and the rest index into it.
     */
    protected List filtered;

    public FilterableAdapter(ItemAdapter source) {
        super(source.context);
        this.source = source;
    }

    /**
     * Case-insensitive. Returns true if any non-null candidate contains the whole term or any
     * space-separated word of it. Example: "john sm" matches "Johnny" through "john". The empty
     * words that adjacent or leading spaces give match nothing.
     */
    public static boolean containsAny(CharSequence term, CharSequence... candidates) {
        // term must be non-null; null candidates are skipped.
        String lowerTerm = term.toString().toLowerCase();
        ArrayList lowerCandidates = new ArrayList(candidates.length);
        for (int i = 0; i < candidates.length; i++) {
            if (candidates[i] != null) {
                lowerCandidates.add(candidates[i].toString().toLowerCase());
            }
        }
        Iterator itr = lowerCandidates.iterator();
        while (itr.hasNext()) {
            if (((String) itr.next()).contains(lowerTerm)) {
                return true;
            }
        }
        for (String part : lowerTerm.split(" ")) {
            Iterator itr2 = lowerCandidates.iterator();
            while (itr2.hasNext()) {
                if (((String) itr2.next()).contains(part) && !part.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * source.clear may also notify the source's own observers, depending on the source's flag;
     * this method then notifies this adapter's observers.
     */
    private FilterableAdapter clearItems() {
        synchronized (lock) {
            source.clear();
        }
        if (notifyOnChange2) {
            notifyDataSetChanged();
        }
        return this;
    }

    private FilterableAdapter removeItem(FilterableItem item) {
        synchronized (lock) {
            source.removeItem(item);
        }
        if (notifyOnChange2) {
            notifyDataSetChanged();
        }
        return this;
    }

    private FilterableAdapter removeItemAt(int index) {
        synchronized (lock) {
            source.removeAt(index);
        }
        if (notifyOnChange2) {
            notifyDataSetChanged();
        }
        return this;
    }

    /**
     * While a filter result is held, mutations reach only the source, so they show up here only
     * after filtering runs again.
     */
    private FilterableItem getFilteredItem(int index) {
        return filtered != null ? (FilterableItem) filtered.get(index) : (FilterableItem) source.getItemAt(index);
    }

    public final ItemAdapter clear() {
        return clearItems();
    }

    public final ItemAdapter removeAt(int index) {
        return removeItemAt(index);
    }

    /**
     * An argument that is not a FilterableItem fails here with ClassCastException.
     */
    public final ItemAdapter addItem(ListItem item) {
        return addItem((FilterableItem) item);
    }

    public final FilterableAdapter addItem(FilterableItem item) {
        synchronized (lock) {
            source.addItem(item);
        }
        if (notifyOnChange2) {
            notifyDataSetChanged();
        }
        return this;
    }

    public final void setNotifyOnChange(boolean notify) {
        notifyOnChange2 = notify;
    }

    public final ListItem getItemAt(int index) {
        return getFilteredItem(index);
    }

    public final ItemAdapter removeItem(ListItem item) {
        return removeItem((FilterableItem) item);
    }

    public final int getCount() {
        return filtered != null ? filtered.size() : source.getCount();
    }

    public final Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter(this);
        }
        return filter;
    }

    public final Object getItem(int position) {
        return getFilteredItem(position);
    }

    /**
     * Ids are positions, so they change whenever filtering drops or shifts rows.
     */
    public final long getItemId(int position) {
        return (long) position;
    }

    /**
     * Types come from source's itemTypes, so a filtered item keeps the view type it has when
     * unfiltered, and one past the count source last reported is not recycled.
     */
    public final int getItemViewType(int position) {
        if (filtered != null) {
            int index = source.itemTypes.indexOf(((FilterableItem) filtered.get(position))
                    .getClass());
            if (index != -1) {
                return index < source.reportedViewTypeCount ? index : IGNORE_ITEM_VIEW_TYPE;
            }
            // A class the source never recorded gets type 0.
            return 0;
        }
        return source.getItemViewType(position);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (filtered != null) {
            FilterableItem item = (FilterableItem) filtered.get(position);
            // Filtered rows bind with this adapter's context, which is the source's own.
            return item != null ? item.bindView(context, convertView, parent) : convertView;
        } else {
            return source.getView(position, convertView, parent);
        }
    }

    /**
     * Delegating also refreshes source.reportedViewTypeCount, the bound getItemViewType checks
     * filtered types against.
     */
    public final int getViewTypeCount() {
        return source.getViewTypeCount();
    }

    public final boolean isEnabled(int position) {
        if (filtered != null) {
            FilterableItem item = (FilterableItem) filtered.get(position);
            if (item != null) {
                return item.isEnabled();
            }
            return super.isEnabled(position);
        }
        return source.isEnabled(position);
    }

    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        notifyOnChange2 = true;
    }
}
