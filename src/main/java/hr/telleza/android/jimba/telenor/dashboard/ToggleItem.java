/*
 * Row model for a dashboard widget toggle, holding title and subtitle resource ids, the widget
 * type, and checked and enabled flags. It inflates its layout with a ToggleItemViewHolder and
 * serves as the switch's change listener, so checked follows the user's taps.
 */
package hr.telleza.android.jimba.telenor.dashboard;

import android.widget.CompoundButton;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.dashboard.widgets.DashboardWidgetType;

final class ToggleItem
		extends InflatingItem
		implements CompoundButton.OnCheckedChangeListener {

	final int title;
	final int subtitle;
	final DashboardWidgetType widget;
	boolean checked;
	boolean enabled;

	ToggleItem(int t, int s, DashboardWidgetType w, boolean c) {
		// The four-argument form sets enabled to true.
		this(t, s, w, c, true);
	}


	ToggleItem(int t, int s, DashboardWidgetType w, boolean c, boolean e) {
		title = t;
		subtitle = s;
		widget = w;
		checked = c;
		enabled = e;
	}

	@Override
	public final boolean isEnabled() {
		// Returns false whatever the enabled field holds; that field feeds the switch.
		return false;
	}



	@Override
	protected final int getLayoutId() {
		return R.layout.item_dash_available_list_toggle;
	}

	@Override
	protected final ItemViewHolder createHolder() {
		return new ToggleItemViewHolder();
	}


	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		checked = isChecked;
	}
}
