/*
 * Updates an account details screen when a currency is chosen in its spinner. The position is
 * saved in the fragment arguments, and the account's balances in that currency are combined into
 * one amount. The callback is notified if enabled, and the formatted amount is shown with a text
 * size chosen by its length.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;

import java.util.ArrayList;

final class CurrencySelectionListener implements AdapterView.OnItemSelectedListener
{
    final AccountDetailsFragment fragment;

    CurrencySelectionListener(AccountDetailsFragment accountDetailsFragment)
    {
        fragment = accountDetailsFragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The chosen position is stored in the fragment's arguments bundle under this key.
        fragment.getArguments().putInt(".ARGUMENT_SELECTED_CURRENCY", position);
        String selected = (String)fragment.currencySpinner.getAdapter().getItem(position);
        double amount2 = 0;

        // Without a balances object the loop runs over an empty list, and the amount shown is
        // zero.
        for (BalanceTN balance2 : fragment.account.getBalances() != null ? (ArrayList<BalanceTN>)fragment.account.getBalances().getBalances() : new ArrayList<BalanceTN>())
        {
            // Currency codes are compared ignoring case. For example, ledger 100, on hold 30 and
            // approved overdraft 50, all in the selected currency, give 100 - 30 + 50 = 120.
            // Balances of other kinds add nothing.
            if (balance2.getCurrency() != null && balance2.getCurrency().getCode().equalsIgnoreCase(selected))
            {
                // LEDGER_BALANCE is added
                if (BalanceType.LEDGER_BALANCE.toString().equals(balance2.getKind()))
                {
                    amount2 += balance2.getCurrency().getAmount();
                }

                // ONHOLD_BALANCE is subtracted
                if (BalanceType.ONHOLD_BALANCE.toString().equals(balance2.getKind()))
                {
                    amount2 -= balance2.getCurrency().getAmount();
                }

                // APPROVED_OVERDRAFT is added
                if (BalanceType.APPROVED_OVERDRAFT.toString().equals(balance2.getKind()))
                {
                    amount2 += balance2.getCurrency().getAmount();
                }
            }
        }

        if (fragment.notifyOnSelect)
        {
            fragment.listener.onValueSelected((String)parent.getSelectedItem(), fragment.fromAccount);
        }

        CharSequence amount = FormatHelper.formatAmount(amount2, false);

        // Lengths 13 to 16 get 20dip, 17 to 20 get 15dip, and 21 or more get 10dip. Shorter
        // strings keep whatever size the view already has.
        if (amount.length() >= 13)
        {
            if (amount.length() < 17)
            {
                fragment.balanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
            } else if (amount.length() < 21)
            {
                fragment.balanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
            } else
            {
                fragment.balanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
            }
        }

        fragment.balanceText.setText(amount);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) { }
}
