/*
 * After any edit to the watched text, including one that empties it, switches the bank name
 * field's BankSearch adapter to domestic mode.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.text.Editable;
import android.text.TextWatcher;

import hr.telleza.android.jimba.telenor.common.adapter.BankSearch;

final class NonResidentsTextWatcher implements TextWatcher {
    final DomesticPaymentNonResidentsActivity activity;

    NonResidentsTextWatcher(DomesticPaymentNonResidentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The cast needs the bank name field's adapter to be a BankSearch. The flag is set again
        // on every keystroke.
        BankSearch bankSearch = (BankSearch) activity.bankNameField.getAdapter();
        bankSearch.setDomestic(true);
    }
}
