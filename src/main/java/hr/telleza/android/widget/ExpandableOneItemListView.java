/*
 * An ExpandableListView that tracks one open group in expandedGroup. expandGroup collapses the
 * recorded group before opening another. Outside calls to collapseGroup are refused with false, so
 * this class closes groups only through its own calls to the super method. performItemClick maps
 * flat list positions back to group indexes to keep expandedGroup current after a click.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import hr.telleza.android.AppConstants;

public class ExpandableOneItemListView extends ExpandableListView {
    /**
     * Index of the group last opened, -1 for none.
     */
    private int expandedGroup = -1;

    public ExpandableOneItemListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExpandableOneItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean collapseGroup(int groupPos) {
        if (AppConstants.VERBOSE_LOG)
            Log.d("EXPANDABLE_ON_ITEM_LIST", "collapse=" + groupPos + " latItem="
                    + expandedGroup);
        return false;
    }

    @Override
    public boolean expandGroup(int groupPos) {
        if (AppConstants.VERBOSE_LOG)
            Log.d("EXPANDABLE_ON_ITEM_LIST", "expande=" + groupPos + " latItem="
                    + expandedGroup);
        // Expanding the group already recorded does nothing and returns false.
        if (expandedGroup != groupPos) {
            if (expandedGroup != -1) {
                super.collapseGroup(expandedGroup);
            }

            expandedGroup = groupPos;
            return super.expandGroup(groupPos);
        }

        return false;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (AppConstants.VERBOSE_LOG)
            Log.d("EXPANDABLE_ON_ITEM_LIST", "------- performItemClick v=" + view + " pos="
                    + position + " id=" + id);

        // Above the open group, flat positions equal group indexes, so the clicked position
        // becomes the recorded group.
        if (position < expandedGroup) {

            boolean ret = super.performItemClick(view, position, id);
            super.collapseGroup(expandedGroup);

            expandedGroup = position;
            return ret;
        } else if (expandedGroup == -1) {
            expandedGroup = position;
            return super.performItemClick(view, position, id);
        }

        // A child of the open group leaves it open; its header closes it. Below the open group, its
        // child count is subtracted. With group 1 open with 3 children, flat position 6 becomes group 3.
        int childCount = getExpandableListAdapter().getChildrenCount(expandedGroup);
        if (position > expandedGroup && position <= expandedGroup + childCount) {
            return super.performItemClick(view, position, id);
        }
        int rpos = position == expandedGroup ? -1 : position
                - childCount;
        boolean ret = super.performItemClick(view, position, id);
        super.collapseGroup(expandedGroup); // Collapse the group.
        expandedGroup = rpos;

        return ret;
    }
}
