/*
 * Copies a beneficiary picked from the suggestion list into the payment form. The row's
 * BeneficiaryListItem supplies the beneficiary, whose name, address and city fill three fields,
 * and the item's first account number fills the fourth.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.view.View;
import android.widget.AdapterView;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BeneficiaryTN;

final class BeneficiarySelectListener implements AdapterView.OnItemClickListener {
    final DomesticPaymentNonResidentsActivity activity;

    BeneficiarySelectListener(DomesticPaymentNonResidentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every row of this list is a BeneficiaryListItem.
        BeneficiaryListItem item = ((BeneficiaryListItem) parent.getItemAtPosition(position));
        BeneficiaryTN beneficiary = item.getBeneficiary();

        activity.beneficiaryInput.setText(beneficiary.getName());
        activity.creditorNameField.setText(beneficiary.getAddress());
        activity.creditorAddressField.setText(beneficiary.getCity());
        activity.descriptionField.setText(item.getAccountNumber());
    }
}
