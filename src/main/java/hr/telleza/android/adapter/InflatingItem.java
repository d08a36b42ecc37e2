/*
 * Row that inflates its layout only when no view is passed for reuse, and keeps the holder from
 * createHolder in the view's tag. On every bind, whether the view is new or recycled, this item is
 * passed to that holder.
 */
package hr.telleza.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class InflatingItem implements ListItem {

    @Override
    public View bindView(Context context, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(getLayoutId(), parent, false);
            ItemViewHolder holder = createHolder();
            holder.initView(view);
            view.setTag(holder);
        }

        // Load data into view
        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        holder.bindItem(this);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract ItemViewHolder createHolder();
}
