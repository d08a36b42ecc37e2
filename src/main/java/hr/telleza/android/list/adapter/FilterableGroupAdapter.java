/*
 * Wraps a GroupAdapter and shows either all of its groups or a filtered list of them in an
 * expandable list view. Every read goes through filteredGroups when a filter has published
 * results, and otherwise straight to baseAdapter, so positions refer to whichever list is active.
 * GroupFilter builds the filtered list off the main thread from a copy of baseAdapter.groups taken
 * under lock, and its publishResults stores that list back here. Groups must be ChildItem
 * instances and children FilterableItem instances, since both are cast on every access.
 */
package hr.telleza.android.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.Filterable;

import hr.telleza.android.adapter.FilterableItem;
import hr.telleza.android.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter which supports filtering
 */
public final class FilterableGroupAdapter extends GroupAdapter implements Filterable {

    /**
     * Null means no filter is active; it is set from GroupFilter.publishResults and reset to null
     * by clearItems.
     */
    protected List filteredGroups;
    private GroupFilter filter;
    /**
     * Shared with GroupFilter, which copies baseAdapter's group list under it while clear and add
     * change that list.
     */
    Object lock = new Object();
    GroupAdapter baseAdapter;

    /**
     * Checks whether a key occurs in a string.
     * @param key  key string.
     * @param what strings to search in; only the first one is checked.
     * @return true if the "key" string, or any space-separated piece of it, is inside the first "what" string.
     */
    public static boolean matchesQuery(CharSequence key, CharSequence... what) {
        // Lower-casing both the key and the searched text with the default locale makes the match
        // case-insensitive.
        String stringKey = key.toString().toLowerCase(Locale.getDefault());
        ArrayList<String> list = new ArrayList<String>(1);
        // Throws ArrayIndexOutOfBoundsException if what is empty; a null first string leaves list
        // empty, so the method returns false.
        for (int i = 0; i <= 0; i++) {
            if (what[i] != null) {
                list.add(what[i].toString().toLowerCase(Locale.getDefault()));
            }
        }
        // Check entire string at first
        for (String s: list) {
            // An empty key is contained in every string, so it matches any non-null first string.
            if (s.contains(stringKey)) {
                return true;
            }
        }
        // Check each string in key separatedly
        String[] separated = stringKey.split(" ");
        // Example: key "red car" against "A red bicycle" fails the whole-key check, then the piece
        // "red" is found and the method returns true.
        for (String piece: separated) {
            for (String s: list) {
                // Repeated spaces in the key produce empty pieces, which are skipped because an
                // empty string is contained in anything.
                if (!piece.isEmpty() && s.contains(piece)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Becomes true on the first notifyDataSetChanged and stays true; until then addItem does not
     * notify.
     */
    private boolean changed;

    protected FilterableGroupAdapter(GroupAdapter baseAdapter) {
        super(baseAdapter.context);
        this.baseAdapter = baseAdapter;
    }

    /**
     * The same position indexes the filtered list when one is active, otherwise the base adapter's
     * groups.
     */
    private ChildItem getFilteredGroup(int groupPosition) {
        if (filteredGroups != null) {
            return (ChildItem) filteredGroups.get(groupPosition);
        } else {
            return (ChildItem) baseAdapter.getGroupItem(groupPosition);
        }        
    }

    private FilterableItem getFilteredChild(int groupPosition, int childPosition) {
        if (filteredGroups != null) {
            ChildItem child = (ChildItem) filteredGroups.get(groupPosition);
            return (FilterableItem) child.getChild(childPosition);
        } else {
            return (FilterableItem) baseAdapter.getChildItem(groupPosition, childPosition);
        }
    }

    /**
     * Dropping filteredGroups along with the base groups makes later reads show the emptied base
     * list rather than stale filtered groups.
     */
    private FilterableGroupAdapter clearItems() {
        synchronized (lock) {
            baseAdapter.clear();
            filteredGroups = null;
        }
        notifyDataSetChanged();
        return this;
    }    
    
    private FilterableGroupAdapter addItem(ChildItem item) {
        synchronized (lock) {
            baseAdapter.addGroup(item);
        }
        // Before any notification has happened, additions do not refresh the view; after that each
        // addition does.
        if (changed) {
            notifyDataSetChanged();
        }
        return this;
    }

    public final GroupItem getGroupItem(int groupPosition) {
        return getFilteredGroup(groupPosition);
    }

    public final GroupAdapter clear() {
        return clearItems();
    }

    public final GroupAdapter addGroup(GroupItem item) {
        return addItem((ChildItem) item);
    }

    public final ListItem getChildItem(int groupPosition, int childPosition) {
        return getFilteredChild(groupPosition, childPosition);
    }

    public final Object getChild(int groupPosition, int childPosition) {
        return getFilteredChild(groupPosition, childPosition);
    }

    public final long getChildId(int groupPosition, int childPosition) {
        // Puts the group above bit 16 and the child below: group 2, child 5 gives 2 << 16 | 5 =
        // 131077, computed as an int and widened to long.
        return (groupPosition << 16 | childPosition);
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,  View convertView, ViewGroup parent) {
        if (filteredGroups != null) {
            ChildItem child = (ChildItem) filteredGroups.get(groupPosition);
            // Reads the children list directly; a null entry yields convertView unchanged instead
            // of a bound row.
            FilterableItem item = (FilterableItem) child.children.get(childPosition);
            return item != null ? item.bindView(context, convertView, parent) : convertView;
        } else {
            // Without a filter the child is bound with no null check.
            return getFilteredChild(groupPosition, childPosition).bindView(context, convertView, parent);
        }
    }

    public final int getChildrenCount(int groupPosition) {
        if (filteredGroups != null) {
            return ((ChildItem) filteredGroups.get(groupPosition)).getChildCount();
        } else {
            return baseAdapter.getChildrenCount(groupPosition);
        }
    }

    public final Filter getFilter() {
        // Created lazily and then reused, so every getFilter call on this adapter returns the same
        // GroupFilter.
        if (filter == null) {
            filter = new GroupFilter(this);
        }
        return filter;
    }

    public final Object getGroup(int groupPosition) {
        return getFilteredGroup(groupPosition);
    }

    public final int getGroupCount() {
        if (filteredGroups != null) {
            return filteredGroups.size();
        } else {
            return baseAdapter.getGroupCount();
        }
    }

    public final long getGroupId(int groupPosition) {
        // The id is the position in the active list, so one group can get a different id once a
        // filter changes the list.
        return groupPosition;
    }

    /**
     * Each group is expanded whenever it is drawn; parent must be an ExpandableListView or the
     * cast throws ClassCastException.
     */
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ((ExpandableListView) parent).expandGroup(groupPosition);
        return getFilteredGroup(groupPosition).inflateView(context, isExpanded, convertView, parent);
    }

    public final boolean hasStableIds() {
        return true;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition) {        
        return getFilteredChild(groupPosition, childPosition).isEnabled();
    }

    /**
     * Records that a notification happened, which switches addItem to notifying on each addition;
     * clearItems and GroupFilter.publishResults both reach this method.
     */
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        changed = true;
    }

}
