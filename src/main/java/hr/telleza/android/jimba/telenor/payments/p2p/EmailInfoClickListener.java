package hr.telleza.android.jimba.telenor.payments.p2p;

import android.content.SharedPreferences;
import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageDialog;

/**
 * Shows the email-transfer info text. It is read from preferences on the first tap, defaults to ""
 * when the key is missing, and is cached in activity.infoText.
 */
final class EmailInfoClickListener implements View.OnClickListener {

    final P2EmailActivity activity;
    final SharedPreferences preferences;

    EmailInfoClickListener(P2EmailActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View view) {
        // Later taps reuse the cached text even if the preference changes.
        if (activity.infoText == null) {
            activity.infoText = preferences.getString("RES_MB_InstantPayment_P2PEmailTransfer_InfoButtonText", "");
        }

        MessageDialog.show(activity.getSupportFragmentManager(), activity.getString(R.string.info),
                activity.infoText);
    }
}
