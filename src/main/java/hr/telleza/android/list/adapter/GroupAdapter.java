/*
 * Expandable list adapter that keeps its groups in a plain list and lets each GroupItem draw its
 * own header and each child ListItem draw its own row. Group and child lookups go straight to
 * groups by position, so an out-of-range position throws IndexOutOfBoundsException from the list.
 * FilterableGroupAdapter wraps an instance of this class and reads its groups list and context
 * directly.
 */
package hr.telleza.android.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import hr.telleza.android.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list adapter.
 */
public class GroupAdapter extends BaseExpandableListAdapter {

    protected final Context context;
    /**
     * Raw list expected to hold GroupItem instances; any other element fails the casts in the
     * getters.
     */
    protected final List groups;

    public GroupAdapter(Context context) {
        this.context = context;
        groups = new ArrayList();
    }

    public GroupItem getGroupItem(int groupPosition) {
        return (GroupItem) groups.get(groupPosition);
    }

    public GroupAdapter clear() {
        // Unlike addGroup, clear notifies the view itself.
        groups.clear();
        notifyDataSetChanged();
        return this;
    }

    public GroupAdapter addGroup(GroupItem item) {
        // No notification here, so callers adding groups must call notifyDataSetChanged to refresh
        // the list.
        groups.add(item);
        return this;
    }    
    
    public ListItem getChildItem(int groupPosition, int childPosition) {
        return ((GroupItem) groups.get(groupPosition)).getChild(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Group in the bits from 16 up, child in the bits below: group 1, child 3 gives 65536 + 3
        // = 65539.
        return (groupPosition << 16 | childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,  View convertView, ViewGroup parent) {
        ListItem item = getChildItem(groupPosition, childPosition);
        return item.bindView(context, convertView, parent);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((GroupItem) groups.get(groupPosition)).getChildCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is the position itself, so ids follow list order.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupItem item = getGroupItem(groupPosition);
        return item.inflateView(context, isExpanded, convertView, parent);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Selection follows the child item's own enabled state.
        return getChildItem(groupPosition, childPosition).isEnabled();
    }

}
