/*
 * List row for one standing order. It holds the details, an optional icon and the activity, and
 * inflates standing_order_list_item with a StandingOrderViewHolder that reads these fields when
 * binding.
 */
package hr.telleza.android.jimba.telenor.payments.standingorders;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StandingOrderDetailsTN;

public final class StandingOrderRowItem extends InflatingItem {

	/**
	 * Either null or a Bitmap, since the view holder casts it to Bitmap.
	 */
	Object icon;

	StandingOrderDetailsTN details;
	final StandingOrdersActivity activity;

	public StandingOrderRowItem(StandingOrdersActivity activity, Object icon, StandingOrderDetailsTN details) {
		this.activity = activity;
		this.icon = icon;
		this.details = details;
	}

	@Override
	public final boolean isEnabled() {
		return true;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.standing_order_list_item;
	}

	@Override
	protected final ItemViewHolder createHolder() {
		return new StandingOrderViewHolder(this);
	}

}
