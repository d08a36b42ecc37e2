/*
 * Reacts to a currency choice in a LoanAccountsFragment spinner: it saves the chosen position in
 * the fragment's arguments, shows the balance at that position and, when enabled, reports the
 * choice to the fragment's listener.
 */
package hr.telleza.android.jimba.telenor.loans;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;

import java.util.List;

/** Closure class. */
final class CurrencySpinnerListener implements AdapterView.OnItemSelectedListener {
    final LoanAccountsFragment owner;
    final List accounts;
    CurrencySpinnerListener(LoanAccountsFragment owner, List accounts) {
        this.owner = owner;
        this.accounts = accounts;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int pos, final long id) {
        // The position is saved under ".ARGUMENT_SELECTED_CURRENCY", so the choice stays in the
        // fragment's arguments.
        owner.getArguments().putInt(".ARGUMENT_SELECTED_CURRENCY", pos);
        if (accounts != null && accounts.size() > 0) {
            // Spinner positions must match the indexes in accounts. A balance with a null currency
            // hands null to formatAmount.
            owner.balanceText.setText(FormatHelper.formatAmount(((BalanceTN) accounts.get(pos)).getCurrency() != null ?
                    ((BalanceTN) accounts.get(pos)).getCurrency().getAmount() : null, false));
        }
        // Only when notifyOnSelect is set does the listener receive the selected item's text
        // together with fromAccount2.
        if (owner.notifyOnSelect) {
            owner.listener.onValueSelected((String) parent.getSelectedItem(), owner.fromAccount2);
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
        // needed by interface
    }


}
