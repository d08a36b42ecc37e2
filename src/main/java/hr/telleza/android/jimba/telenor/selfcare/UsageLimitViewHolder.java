/*
 * Binds a limit group's header row: title, subtitle and the expand switch. The switch is set from
 * the item's checked flag and expands the group when on. When the view is created, the action
 * button is hidden and the switch is pinned to the right edge of its RelativeLayout parent.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;

import org.jraf.android.backport.switchwidget.Switch;

import rs.brarilor.R;

final class UsageLimitViewHolder implements ItemViewHolder {

    final UsageLimitItem item;
    TextView titleView;
    TextView subtitleView;
    Switch switchView;
    Button actionButton;

    UsageLimitViewHolder(UsageLimitItem item) {
        this.item = item;
    }

    @Override
    public void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.limit_title);
        subtitleView = (TextView) view.findViewById(R.id.limit_subtitle);
        switchView = (Switch) view.findViewById(R.id.limit_toggle);
        actionButton = (Button) view.findViewById(R.id.action_button);

        actionButton.setVisibility(View.GONE);


        // The cast requires the switch's parent in limit_inflatable to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) switchView
                .getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        switchView.setLayoutParams(lp);
    }

    @Override
    public void bindItem(InflatingItem anItem) {
        final UsageLimitItem limitItem = (UsageLimitItem) anItem;

        titleView.setText(limitItem.title);
        subtitleView.setText(limitItem.subtitle);

        // The listener is removed before setChecked, so restoring the saved state does not trigger
        // a submission; it is attached again afterwards.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(limitItem.checked);

        if (switchView.isChecked()) {
            // Only expands; an unchecked switch does not collapse the group here.
            item.screen.listView.expandGroup(limitItem.groupIndex);
        }
        switchView
                .setOnCheckedChangeListener(new LimitCheckedChangeListener(this, limitItem));

        actionButton.setOnClickListener(new LimitClickListener(this));
    }
}
