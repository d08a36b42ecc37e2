/*
 * Filters the groups of a FilterableGroupAdapter by text. performFiltering copies the base group
 * list under the shared lock, keeps each group that has at least one matching child, then adds any
 * group whose own matches accepts the text. publishResults hands the list to the adapter, whose
 * reads then use it in place of the base groups.
 */
package hr.telleza.android.list.adapter;

import android.widget.Filter;

import hr.telleza.android.adapter.FilterableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Supports group list filtering
 */
final class GroupFilter extends Filter {

    final FilterableGroupAdapter owner;

    GroupFilter(FilterableGroupAdapter owner) {
        this.owner = owner;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();
        // A null or empty prefix clears the filter: values stays null and count only decides which
        // notification publishResults sends.
        if (prefix != null && prefix.length() != 0) {
            List localCopy;
            synchronized (owner.lock) {
                // Copying under the lock lets the loops below run without holding it while the
                // adapter clears or adds groups.
                localCopy = new ArrayList(owner.baseAdapter.groups);
            }
            int count = localCopy.size();
            ArrayList newValues = new ArrayList();
            for (int i = 0; i < count; i++) {
                ChildItem value = (ChildItem) localCopy.get(i);
                List children = value.children;
                ArrayList included = new ArrayList();
                for (int j = 0; j < children.size(); j++) {
                    FilterableItem item = (FilterableItem) children.get(j);
                    // Each child is passed the children accepted so far in this group, so a match
                    // can depend on earlier ones.
                    if (item.matches(prefix, included)) {
                        included.add(item);
                        value.children = new ArrayList(included);
                    }
                }
                if (included.size() > 0) {
                    newValues.add(value);
                }
            }

            // This pass runs after child matching, so newValues already holds groups kept for
            // their children and contains stops them being added twice.
            for (int i = 0; i < count; i++) {
                ChildItem value = (ChildItem) localCopy.get(i);
                if (value.matches(prefix, newValues)) {
                    if (!newValues.contains(value)) {
                        newValues.add(value);
                    }
                }
            }
            results.values = newValues;
            results.count = newValues.size();
        } else {
            results.values = null;
            synchronized (owner.lock) {
                results.count = owner.baseAdapter.getGroupCount();
            }
        }
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        owner.filteredGroups = (List) results.values;
        // Zero results, including an empty base list with no filter, invalidate the view instead
        // of only refreshing it.
        if (results.count > 0) {
            owner.notifyDataSetChanged();
        } else {
            owner.notifyDataSetInvalidated();
        }
    }

}
