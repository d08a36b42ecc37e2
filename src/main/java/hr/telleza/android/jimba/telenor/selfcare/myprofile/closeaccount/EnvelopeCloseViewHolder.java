/*
 * Binds an EnvelopeCloseItem into the shared savings row views, taking the balance, status and
 * maturity date from the envelope and the deposit type from the activity's savings account.
 * bindItem forwards to bind, which expects an EnvelopeCloseItem.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.SavingsAccountItem;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.SavingsAccountViewHolder;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.EnvelopeTN;

final class EnvelopeCloseViewHolder extends SavingsAccountViewHolder {

    final EnvelopeCloseItem owner;

    EnvelopeCloseViewHolder(EnvelopeCloseItem owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void bindItem(InflatingItem item) {
        bind((SavingsAccountItem) item);
    }

    @Override
    public void bind(SavingsAccountItem baseItem) {
        itemView.setBackgroundResource(R.drawable.view_menu_item_background);
        // The left padding is zeroed while the other three sides reuse paddingRight.
        itemView.setPadding(0, paddingRight, paddingRight, paddingRight);
        EnvelopeTN envelope = ((EnvelopeCloseItem) baseItem).envelope;
        // Picks the available balance out of the envelope's balance list, the amount shown as the
        // subtitle.
        CurrencyTN balance = TelenorUtils.getCurrencyForBalance(envelope.getBalances().getBalances(),
                BalanceType.AVAILABLE_BALANCE.toString(), null);
        // The item handles taps on the action button, which leads to EnvelopeCloseItem.onClick.
        actionButton.setOnClickListener(baseItem);
        titleView.setText(envelope.getNickname());
        subtitleView.setText(FormatHelper.formatCurrency(balance));
        // Reads the kind of the activity's savingsAccount, so that field must be set before any
        // row is bound.
        detailView.setText(AccountHelper.getDepositTypeTitle(owner.activity.savingsAccount.getKind()));
        amountView.setText(AccountHelper.getStatusResource(envelope.getStatus()));
        // The maturity date must be set, because its time is read without a null check.
        dateView.setText(FormatHelper.formatDate(envelope.getMaturityDate().getTime(), null));
    }
}
