/*
 * Base RecyclerView adapter that keeps the list reference it was given. The item count, lookups
 * and additions all read or change that same list. Subclasses supply the view creation and
 * binding.
 */
package hr.telleza.android.jimba.telenor.util;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemListAdapter extends RecyclerView.Adapter {
    public ItemListAdapter(Context context, List list) {
        this.context = context;
        items = list;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public final void addItem(Object obj) {
        items.add(obj);
        // Notifies only the new last slot, so the view inserts a single item instead of rebinding
        // the whole list.
        notifyItemInserted(getItemCount() - 1);
    }

    public final int indexOfItem(Object itemObj) {
        return items.indexOf(itemObj);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final List getItems() {
        return items;
    }

    protected final Context context;
    public ItemClickListener listener;
    protected final List items;
}
