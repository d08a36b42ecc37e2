/*
 * Keeps the bank search adapter's domestic flag in step with the payment type radio group whenever
 * the watched text changes.
 */
package hr.telleza.android.jimba.telenor.payments.fcy;

import android.text.Editable;
import android.text.TextWatcher;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.adapter.BankSearch;

final class PaymentTypeWatcher implements TextWatcher {

    final FCYNewPaymentActivity activity;

    PaymentTypeWatcher(FCYNewPaymentActivity fcyNewPaymentActivity) {
        this.activity = fcyNewPaymentActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ((BankSearch) activity.bankNameEdit.getAdapter()).setDomestic(activity.paymentTypeGroup.getCheckedRadioButtonId() == R.id.payment_type_watcher_view);
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
