/*
 * Fills a close-account row from the item's SavingsAccountTN. bind sets nickname, number, kind
 * title, status text and opening date, then toggles three optional parts. An ACTIVE status gets
 * the arrow and action click, DEPOSIT_TERM gets the interest rate, and accounts with envelopes get
 * a badge with their count. The item itself is the click listener, so taps go to
 * SavingsAccountDetailItem.onClick.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import android.view.View;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.AccountStatus;
import hr.telleza.android.jimba.telenor.account.fields.ProductScope;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingsAccountTN;

/**
 * Holder for savings account list items.
 */

final class SavingsAccountItemViewHolder extends SavingsAccountViewHolder {

	/**
	 * The same item given to super, kept with its narrower type.
	 */
	final SavingsAccountDetailItem item2;

	SavingsAccountItemViewHolder(SavingsAccountDetailItem item) {
		super(item);
		this.item2 = item;
	}

	@Override
	public final void bindItem(InflatingItem item) {
		bind((SavingsAccountItem) item);
	}

	@Override
	public final void bind(SavingsAccountItem item) {
		SavingsAccountTN account = item.account;

		itemView.setBackgroundResource(R.drawable.border_bottom);
		// Left padding becomes 0 and the other sides reuse the right padding captured in initView;
		// example: right padding 16 gives (0, 16, 16, 16).
		itemView.setPadding(0, paddingRight, paddingRight, paddingRight);

		titleView.setText(account.getNickname());
		subtitleView.setText(account.getAccountNumber());
		detailView.setText(AccountHelper.getDepositTypeTitle(account.getKind()));
		amountView.setText(AccountHelper.getStatusResource(account.getStatus()));
		dateView.setText(FormatHelper.formatBelgradeDate(account.getOpeningDate()));
		// Rows are recycled, so each branch sets both visibility and listener; clearing the
		// listener keeps a reused row from reacting to an old account.
		if (account.getStatus().equals(AccountStatus.ACTIVE.toString())) {
			actionButton.setOnClickListener(item);
			arrowView.setVisibility(View.VISIBLE);
		} else {
			arrowView.setVisibility(View.GONE);
			actionButton.setOnClickListener(null);
		}
		// The rate is only shown for term deposits, with its separator.
		if (account.getKind().equals(ProductScope.DEPOSIT_TERM.toString())) {
			separatorView.setVisibility(View.VISIBLE);
			statusView.setText(FormatHelper.formatPercent(account.getInterestRate()));
		} else {
			separatorView.setVisibility(View.GONE);
		}

		// Example: 3 envelopes show "3" in the badge and make the badge icon clickable.
		int numberOfMaturedDeposits = account.getEnvelopes().size();
		if (numberOfMaturedDeposits > 0) {
			countView.setText(Integer.toString(numberOfMaturedDeposits));
			badgeArea.setVisibility(View.VISIBLE);
			badgeIcon.setOnClickListener(item);
		} else {
			badgeArea.setVisibility(View.GONE);
		}

	}
}
