/*
 * Base list item holding one savings account and an optional icon, inflated from
 * item_select_account and bound by the holder that newHolder returns. Subclasses override
 * newHolder to change the binding and onClick to react to taps; here onClick does nothing and
 * isEnabled always returns true.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import android.graphics.Bitmap;
import android.view.View;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingsAccountTN;

/**
 * List item that wraps savings account and it's icon.
 */
public abstract class SavingsAccountItem extends InflatingItem implements View.OnClickListener {

	public final SavingsAccountTN account;
	/**
	 * Public and mutable; null when no icon was supplied, as for SavingsAccountDetailItem.
	 */
	public Bitmap icon = null;

	public SavingsAccountItem(Bitmap icon, SavingsAccountTN account) {
		this.account = account;
		this.icon = icon;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	/**
	 * Return the ID of the layout of this list item on Android.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.item_select_account;
	}

	@Override
	protected ItemViewHolder createHolder() {
		return newHolder();
	}

	protected SavingsAccountViewHolder newHolder() {
		return new SavingsAccountViewHolder(this);
	}

	/**
	 * Normalized through AccountHelper; the raw number stays available on account.
	 */
	public String getFormattedNumber() {
		return AccountHelper.normalizeAccountNumber(account.getAccountNumber());
	}

	@Override
	public void onClick(View v) {

	}
}
