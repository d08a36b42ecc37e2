/*
 * Wraps an envelope as a list item by copying its fields into a new AccountTN whose kind is
 * "envelope", so EnvelopeBinder and callers of getAccount can treat it like any other account. The
 * logo and arrangement are stored as given. getLayoutId and createHolder pair the savings-list
 * layout with an EnvelopeBinder, which reads the package-private fields directly.
 */
package hr.telleza.android.jimba.telenor.myaccounts.items;

import android.graphics.Bitmap;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.EnvelopeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

/**
 * List item that contains data of an envelope.
 *
 */

public final class EnvelopeItem extends InflatingItem {
    AccountTN account;
    Bitmap logo;
    PartyProfileArrangementInfoTN arrangement;

    /**
     * Required constructor.
     *
     * @param envelope envelope object
     * @param logo image of the envelope
     * @param arrangement arrangement
     */
    public EnvelopeItem(EnvelopeTN envelope, Bitmap logo,
            PartyProfileArrangementInfoTN arrangement) {
        // Every field except kind is taken from the envelope; kind is fixed so the account can be
        // told apart as an envelope.
        AccountTN account = new AccountTN();
        account.setAccountNumber(envelope.getAccountNumber());
        account.setKind("envelope");
        account.setDescription(envelope.getDescription());
        account.setStatus(envelope.getStatus());
        account.setOpeningDate(envelope.getOpeningDate());
        account.setMaturityDate(envelope.getMaturityDate());
        account.setBalances(envelope.getBalances());
        account.setInterestRate(envelope.getInterestRate());
        account.setBlob(envelope.getBlob());
        account.setTermPeriodUnit(envelope.getTermPeriodUnit());
        account.setTermPeriodQuantity(envelope.getTermPeriodQuantity());
        this.account = account;

        this.logo = logo;
        this.arrangement = arrangement;
    }

    @Override
    public boolean isEnabled() {
        // Always enabled, so envelope rows are never disabled in the list.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_savings_list;
    }

    @Override
    protected ItemViewHolder createHolder() {
        // Each call returns a new binder, matching the layout ids looked up in
        // EnvelopeBinder.initView.
        return new EnvelopeBinder();
    }

    /**
     * Getter for the account built from the envelope.
     *
     * @return the account
     */
    public AccountTN getAccount() {
        return account;
    }

    /**
     * Getter for the associated arrangement.
     *
     * @return the arrangement
     */
    public PartyProfileArrangementInfoTN getArrangement() {
        return arrangement;
    }
}
