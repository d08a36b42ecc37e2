/*
 * Binds a SavingsAccountCloseItem into the savings row with nickname, number, deposit type, status
 * and opening date, plus a badge that counts the account's envelopes.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount;

import android.view.View;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.SavingsAccountItem;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.SavingsAccountViewHolder;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingsAccountTN;

final class SavingsAccountCloseViewHolder extends SavingsAccountViewHolder {

    final SavingsAccountCloseItem owner;

    SavingsAccountCloseViewHolder(SavingsAccountCloseItem owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void bindItem(InflatingItem item) {
        bind((SavingsAccountItem) item);
    }

    @Override
    public void bind(SavingsAccountItem baseItem) {
        SavingsAccountTN savingsAccount = baseItem.account;
        itemView.setBackgroundResource(R.drawable.view_menu_item_background);
        itemView.setPadding(0, paddingRight, paddingRight, paddingRight);
        // Without an icon, the icon view keeps whatever image it already holds.
        if (baseItem.icon != null)
            iconView.setImageBitmap(baseItem.icon);
        titleView.setText(savingsAccount.getNickname());
        subtitleView.setText(savingsAccount.getAccountNumber());
        detailView.setText(AccountHelper.getDepositTypeTitle(savingsAccount.getKind()));
        amountView.setText(AccountHelper.getStatusResource(savingsAccount.getStatus()));
        // The opening date must be set, because its time is read without a null check.
        dateView.setText(FormatHelper.formatDate(savingsAccount.getOpeningDate().getTime(), null));
        // INVISIBLE hides the arrow but keeps its space in the row.
        arrowView.setVisibility(View.INVISIBLE);
        // For example, two envelopes show "2" in a visible badge, while an empty list hides the
        // badge area and frees its space; the list itself must not be null.
        int relatedCount = savingsAccount.getEnvelopes().size();
        if (relatedCount > 0) {
			countView.setText(Integer.toString(relatedCount));
            badgeArea.setVisibility(View.VISIBLE);
        } else
            badgeArea.setVisibility(View.GONE);
    }
}
