/*
 * Reacts to a currency pick on an AccountDetailsFragment spinner. It saves the position, shows the
 * matching balance at a text size suited to its length, and forwards the choice to the host.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;

import java.util.List;

final class BalanceSelectionListener implements AdapterView.OnItemSelectedListener {
    final AccountDetailsFragment fragment;
    final List balances;

    BalanceSelectionListener(AccountDetailsFragment fragment, List balances) {
        this.fragment = fragment;
        this.balances = balances;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // Stored in the arguments so that bindViews restores the same currency when the view is
        // rebuilt.
        this.fragment.getArguments().putInt(".ARGUMENT_SELECTED_CURRENCY", position);
        String selected = (String) this.fragment.currencySpinner.getAdapter().getItem(position);

        // Uses the first balance whose currency code matches, ignoring case. Balances without a
        // currency are skipped, and if none matches, the balance text is left unchanged.
        for (BalanceTN balance : (List<BalanceTN>) this.balances) {
            if (balance.getCurrency() != null && balance.getCurrency().getCode().equalsIgnoreCase(selected)) {
                CharSequence formatted = FormatHelper.formatAmount(balance.getCurrency().getAmount(), false);
                // Under 13 characters the size is left as it is. From 13 to 16 characters it
                // becomes 20dip, from 17 to 20 it becomes 15dip, and 21 or more gives 10dip; for
                // example, an 18-character amount shows at 15dip.
                if (formatted.length() >= 13) {
                    if (formatted.length() < 17) {
                        this.fragment.balanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                    } else if (formatted.length() < 21) {
                        this.fragment.balanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                    } else {
                        this.fragment.balanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
                    }
                }
                this.fragment.balanceText.setText(formatted);
                break;
            }
        }

        if (this.fragment.notifyOnSelect) {
            this.fragment.listener.onValueSelected((String) adapterView.getSelectedItem(), this.fragment.fromAccount);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
