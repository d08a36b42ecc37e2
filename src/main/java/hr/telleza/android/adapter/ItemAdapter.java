package hr.telleza.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over items of mixed classes. Each distinct class gets a view type equal to its index in
 * itemTypes, in order of first insertion, while that index is under the count last reported.
 */
public class ItemAdapter extends BaseAdapter {
    private static final String TAG = ItemAdapter.class.getSimpleName();
    protected final Context context;
    /**
     * Only grows when items are added. Removing the last item of a class keeps its type, and only
     * clear empties it.
     */
    protected final List itemTypes;
    protected final List items;
    private boolean notifyOnChange = true;
    private int viewTypeOverride = -1;
    /**
     * The count last given by getViewTypeCount. A list sizes its recycler by it when the adapter is
     * set and keeps that size, so types from later classes must not reach it.
     */
    int reportedViewTypeCount = 1;

    public ItemAdapter(Context context) {
        this.context = context;
        items = new ArrayList<ListItem>();
        itemTypes = new ArrayList<Class>();
    }

    /**
     * Example: adding A, B, A gives itemTypes [A, B], so the three positions have types 0, 1 and
     * 0.
     */
    private void appendItem(ListItem item) {
        items.add(item);
        if (!itemTypes.contains(item.getClass())) {
            itemTypes.add(item.getClass());
        }
    }

    public ItemAdapter clear() {
        items.clear();
        itemTypes.clear();
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
        return this;
    }

    /**
     * List.remove throws for a bad index. Removing a null entry skips the notification.
     */
    public ItemAdapter removeAt(int index) {
        if (items.remove(index) != null && notifyOnChange) {
            notifyDataSetChanged();
        }
        return this;
    }

    public final ItemAdapter insertItem(int index, ListItem item) {
        items.add(index, item);
        if (!itemTypes.contains(item.getClass())) {
            itemTypes.add(item.getClass());
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
        return this;
    }

    public ItemAdapter addItem(ListItem item) {
        appendItem(item);
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
        return this;
    }

    public final ItemAdapter addItems(Collection list) {
        for (ListItem item : (Collection<ListItem>) list) {
            appendItem(item);
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
        return this;
    }

    public void setNotifyOnChange(boolean notify) {
        notifyOnChange = notify;
    }

    public ListItem getItemAt(int index) {
        return (ListItem) items.get(index);
    }

    public ItemAdapter removeItem(ListItem item) {
        int index = items.indexOf(item);
        if (index != -1) {
            removeAt(index);
        }
        return this;
    }

    /**
     * Replaces the count taken from itemTypes; -1 restores it.
     */
    public final void setViewTypeCount(int count) {
        viewTypeOverride = count;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * The id equals the position, so ids change whenever items shift.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * A class missing from itemTypes maps to type 0. A class whose type is past the count last
     * reported is not recycled, so its rows never get a view bound by another class.
     */
    public int getItemViewType(int position) {
        int index = itemTypes.indexOf(((ListItem) items.get(position)).getClass());
        if (index != -1) {
            return index < reportedViewTypeCount ? index : IGNORE_ITEM_VIEW_TYPE;
        }
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = (ListItem) items.get(position);
        return item != null ? item.bindView(context, convertView, parent) : convertView;
    }

    /**
     * Never returns less than 1, so an empty adapter still reports one view type, which ListView
     * requires.
     */
    public int getViewTypeCount() {
        int count = viewTypeOverride;
        if (count == -1) {
            count = itemTypes.size();
        }
        if (count > 0) {
            return reportedViewTypeCount = count;
        }
        return reportedViewTypeCount = 1;
    }

    /**
     * A null item falls back to BaseAdapter, which returns true.
     */
    public boolean isEnabled(int position) {
        ListItem item = (ListItem) items.get(position);
        if (item != null) {
            return item.isEnabled();
        }
        return super.isEnabled(position);
    }

    /**
     * Every notification turns notifyOnChange back on, so suppression lasts only until the next
     * notifyDataSetChanged.
     */
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        notifyOnChange = true;
    }
}
