/*
 * Fills the non-resident payment form from a bank chosen in the bank name dropdown. The clicked
 * row's bank comes from the field's own adapter, and its city, name, address and country code are
 * copied into the activity.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.common.adapter.BankSearch;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankTN;

final class BankSelectListener implements AdapterView.OnItemClickListener {
    final DomesticPaymentNonResidentsActivity activity;

    BankSelectListener(DomesticPaymentNonResidentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bank is looked up through the bank name field's adapter rather than the parent view.
        // A null result leaves the form untouched.
        BankSearch searchAdapter = (BankSearch)activity.bankNameField.getAdapter();
        PaymentOrderBankTN bank = (PaymentOrderBankTN) searchAdapter.getItem(position);

        if (bank != null) {
            activity.cityField = bank.getBankCity();
            activity.bankCodeField.setText(bank.getBankName());
            activity.addressField.setText(bank.getBankAddress());
            activity.countryField.setText(bank.getCountryCode());
        }
    }
}
