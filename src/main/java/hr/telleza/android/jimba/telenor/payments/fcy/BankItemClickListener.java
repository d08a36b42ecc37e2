/*
 * Handles a pick from the bank-name suggestions by storing the chosen bank on the activity and
 * copying its details into the payment form.
 */
package hr.telleza.android.jimba.telenor.payments.fcy;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.common.adapter.BankSearch;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankTN;

final class BankItemClickListener implements AdapterView.OnItemClickListener {

    final FCYNewPaymentActivity activity;

    BankItemClickListener(FCYNewPaymentActivity fcyNewPaymentActivity) {
        this.activity = fcyNewPaymentActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The position is looked up in the adapter's filtered items, since the shown list is the
        // filtered one. The cast means the adapter must hold PaymentOrderBankTN entries.
        activity.paymentBank = (PaymentOrderBankTN) ((BankSearch) activity.bankNameEdit.getAdapter()).getFilteredItem(i);
        // fillBankDetails runs first, so the three setText calls below set their fields last.
        FCYNewPaymentActivity.fillBankDetails(activity, activity.paymentBank);
        activity.swiftEdit.setText(activity.paymentBank.getBankName());
        activity.bankAddressEdit.setText(activity.paymentBank.getBankAddress());
        activity.addressEdit.setText(activity.paymentBank.getCountryCode());
    }
}
