/*
 * Finds a toggle row's title, subtitle and switch views once, then copies each bound ToggleItem's
 * state into them.
 */
package hr.telleza.android.jimba.telenor.dashboard;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

final class ToggleItemViewHolder
		implements ItemViewHolder {

	TextView titleView;
	TextView subtitleView;
	CompoundButton toggleSwitch;

	@Override
	public final void initView(View node) {
		titleView = node.findViewById(R.id.dashbordItemViewTitle);
		subtitleView = node.findViewById(R.id.item_description);
		toggleSwitch = node.findViewById(R.id.toggle);
	}

	@Override
	public final void bindItem(InflatingItem item) {
		ToggleItem toggleItem = (ToggleItem) item;
		titleView.setText(toggleItem.title);
		subtitleView.setText(toggleItem.subtitle);
		// The listener is attached before setChecked, so a recycled switch writes its new state to
		// this item rather than to the one it showed before.
		toggleSwitch.setOnCheckedChangeListener(toggleItem);
		toggleSwitch.setChecked(toggleItem.checked);
		toggleSwitch.setEnabled(toggleItem.enabled);
	}
}
