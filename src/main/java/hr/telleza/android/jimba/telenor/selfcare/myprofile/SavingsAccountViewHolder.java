/*
 * Holder that finds a savings account row's views once in initView and exposes them to subclasses.
 * initView must run before bindItem, since bind implementations read these fields; it also records
 * the container's right padding. bindItem casts to SavingsAccountItem and hands off to bind, which
 * does nothing here, so subclasses such as SavingsAccountItemViewHolder do the actual filling.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

/**
 * Generic holder for savings account list items.
 */
public class SavingsAccountViewHolder implements ItemViewHolder {

	protected ImageView iconView;
	protected TextView titleView;
	protected TextView subtitleView;
	protected TextView detailView;
	protected TextView amountView;
	protected TextView dateView;
	protected TextView statusView;
	protected TextView countView;
	protected View separatorView;
	protected Button actionButton;
	/**
	 * The item this holder was created for; bindItem may later be passed a different one.
	 */
	final SavingsAccountItem item;
	/**
	 * The container's right padding at initView time; the subclass reuses it for the top, right
	 * and bottom sides.
	 */
	protected int paddingRight;
	protected View arrowView;
	protected View itemView;
	protected View badgeArea;
	protected ImageView badgeIcon;

	protected SavingsAccountViewHolder(SavingsAccountItem item) {
		this.item = item;
	}

	@Override
	public final void initView(View container) {
		this.itemView = container;
		iconView = (ImageView) container.findViewById(R.id.account_icon_image);
		titleView = (TextView) container.findViewById(R.id.account_title_first_line);
		subtitleView = (TextView) container.findViewById(R.id.account_title_second_line);
		detailView = (TextView) container.findViewById(R.id.account_second_line);
		amountView = (TextView) container.findViewById(R.id.account_available);
		dateView = (TextView) container.findViewById(R.id.account_default);
		separatorView = container.findViewById(R.id.separator);
		statusView = (TextView) container.findViewById(R.id.account_status_second_row);
		actionButton = (Button) container.findViewById(R.id.account_mobile_transfer);
		arrowView = container.findViewById(R.id.arrow_right);
		badgeArea = container.findViewById(R.id.badge_area);
		countView = (TextView) container.findViewById(R.id.number_of_matured_deposits);
		badgeIcon = (ImageView) container.findViewById(R.id.badge);
		paddingRight = container.getPaddingRight();
	}

	@Override
	public void bindItem(InflatingItem item) {
		// Throws ClassCastException if the item is not a SavingsAccountItem.
		bind((SavingsAccountItem) item);
	}

	public void bind(SavingsAccountItem item) {

	}

}
