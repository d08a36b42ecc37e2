package hr.telleza.android.jimba.telenor.myaccounts.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.GroupLabel;

/**
 * Very simple row that only shows the text.
 *
 */

public final class GroupLabelRow implements ListItem {
    int labelRes;

    /**
     * Simple constructor that sets the label.
     *
     * @param labelRes string resource id
     */
    public GroupLabelRow(int labelRes) {
        this.labelRes = labelRes;
    }

    @Override
    public View bindView(Context context, View convertView, ViewGroup parent) {
        // A new label is inflated every time; convertView is not reused.
        GroupLabel label = (GroupLabel) LayoutInflater.from(context).inflate(
                R.layout.item_group_label, parent, false);

        label.setLabelTextRes(labelRes);
        return label;
    }

    @Override
    public boolean isEnabled() {
        // Reports itself as disabled, since it only labels a group.
        return false;
    }
}
