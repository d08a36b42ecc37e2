/*
 * Handles a purpose code chosen in a spinner. It stores the code on the activity and shows that
 * code's required documents as a bulleted label. When there are no documents the label is hidden.
 */
package hr.telleza.android.jimba.telenor.payments.fcy;

import android.view.View;
import android.widget.AdapterView;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PurposeCodeTN;

final class PurposeCodeSelectionListener implements AdapterView.OnItemSelectedListener {

    final FCYNewPaymentActivity activity;

    PurposeCodeSelectionListener(FCYNewPaymentActivity fcyNewPaymentActivity) {
        this.activity = fcyNewPaymentActivity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // The cast requires the spinner's adapter to hold only PurposeCodeTN items.
        PurposeCodeTN purposecodetn = (PurposeCodeTN) adapterview.getItemAtPosition(i);
        this.activity.purposeCode = purposecodetn.getCode();
        String documentList = purposecodetn.getDocumentList();
        if (documentList != null && documentList.length() > 0) {
            activity.labelText.setVisibility(View.VISIBLE);
            // Documents come as a "; "-separated list with a trailing separator character
            activity.labelText.setText((new StringBuilder("* ")).append(documentList.substring(0, documentList.length() - 1).replace("; ", "\n* ")).toString());
            return;
        } else {
            activity.labelText.setVisibility(View.GONE);
            // Clearing the text means no earlier list remains in the hidden label.
            activity.labelText.setText("");
            return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }
}
