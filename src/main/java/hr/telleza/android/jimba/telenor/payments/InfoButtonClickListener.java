/*
 * Shows the instant payment info text in a dialog titled with the info string when the button is
 * clicked.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.content.SharedPreferences;
import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageDialog;

final class InfoButtonClickListener implements View.OnClickListener {
    final DomesticPaymentActivity activity;
    final SharedPreferences preferences;

    InfoButtonClickListener(DomesticPaymentActivity activity, SharedPreferences preferences){
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View v) {
        // The text is read from preferences only on the first click and then cached in the
        // activity. A missing key gives an empty message.
        if(activity.pendingValue == null) {
            activity.pendingValue = preferences.getString("RES_MB_InstantPayment_CreditTransfer_InfoButtonText", "");
        }

        MessageDialog.show(activity.getSupportFragmentManager(), activity.getString(R.string.info), activity.pendingValue);
    }
}
