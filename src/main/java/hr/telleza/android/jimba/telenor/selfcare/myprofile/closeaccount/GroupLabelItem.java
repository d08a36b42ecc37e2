/*
 * A header row that shows a string resource as a group label between savings rows and cannot be
 * selected.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.SavingsAccountItem;
import hr.telleza.android.widget.GroupLabel;

final class GroupLabelItem extends SavingsAccountItem {

    final SavingsAccountDetailsActivity activity;
    /**
     * The constructor always replaces this default with its argument.
     */
    int labelResId = R.string.label_envelope;

    public GroupLabelItem(SavingsAccountDetailsActivity activity, int labelResId) {
        super(null, null);
        this.activity = activity;
        this.labelResId = labelResId;
    }

    @Override
    public View bindView(Context context, View convertView, ViewGroup parent) {
        // Inflates view_group_label only when no recycled view is offered; a recycled view is cast
        // to GroupLabel without a check.
        if (convertView == null)
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.view_group_label, parent, false);
        GroupLabel view = (GroupLabel) convertView;
        view.setLabelTextRes(labelResId);
        return view;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
