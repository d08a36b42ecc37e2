/*
 * Base for group header rows that also own an ordered list of child items. inflateView first gets
 * a row view through the inherited bindView, then lets the subclass fill it for the expanded or
 * collapsed state. Children are kept in insertion order and read back by position.
 */
package hr.telleza.android.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * List item in a grouped list
 */
public abstract class GroupItem extends InflatingItem {
    
    protected List children = new ArrayList();

    protected abstract void bindView(View rowView, boolean expanded);

    public final View inflateView(Context context, boolean expanded, View convertView, ViewGroup parent) {
        View view = bindView(context, convertView, parent);
        bindView(view, expanded);
        return view;
    }

    public final GroupItem addChild(ListItem child) {
        children.add(child);
        return this;
    }

    public final ListItem getChild(int position) {
        return (ListItem) children.get(position);
    }

    public final int getChildCount() {
        return children.size();
    }

}
