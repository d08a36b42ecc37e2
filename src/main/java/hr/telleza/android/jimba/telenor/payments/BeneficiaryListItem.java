/*
 * Wraps one saved beneficiary as a filterable, inflatable list row. The constructor caches the
 * account number of the first account, the holder from createHolder draws the row, and filtering
 * matches on the beneficiary name only.
 */
package hr.telleza.android.jimba.telenor.payments;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.FilterableItem;
import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BeneficiaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentAccountTN;

import java.util.ArrayList;
import java.util.List;

public final class BeneficiaryListItem extends InflatingItem implements FilterableItem
{
    String accountNumber;
    BeneficiaryTN beneficiary;

    public BeneficiaryListItem(final BeneficiaryTN beneficiaryTN)
    {
        beneficiary = beneficiaryTN;
        ArrayList accounts = beneficiary.getAccounts();

        // Only the first account is used. With no accounts, or a null first entry, accountNumber
        // stays null.
        if (accounts != null && accounts.size() > 0)
        {
            PaymentAccountTN pa = (PaymentAccountTN) accounts.get(0);

            if (pa != null)
            {
                accountNumber = pa.getAccountNumber() != null ? pa.getAccountNumber() : "";
            }
        }
    }

    public final BeneficiaryTN getBeneficiary()
    {
        return beneficiary;
    }

    @Override
    public final boolean isEnabled()
    {
        return true;
    }

    @Override
    public final boolean matches(CharSequence description, List values)
    {
        return FilterableAdapter.containsAny(description, beneficiary.getName());
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.payment_beneficiary_launcher_item;
    }

    @Override
    protected final ItemViewHolder createHolder()
    {
        return new BeneficiaryViewHolder(this);
    }

    public final String getAccountNumber()
    {
        // Turns a missing account number into an empty string, so callers such as
        // BeneficiarySelectListener can set it as text without a null check.
        return accountNumber != null ? accountNumber : "";
    }

    @Override
    public final String toString()
    {
        return beneficiary.getName();
    }
}
