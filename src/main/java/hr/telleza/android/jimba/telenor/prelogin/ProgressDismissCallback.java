/*
 * When the work finishes, dismisses the owner's progress dialog if it is showing, then asks
 * WelcomeActivity to load the owner's campaignOffer. The campaign is loaded only if the dialog was
 * still showing; a null or already-dismissed dialog means nothing happens.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.app.ProgressDialog;

import hr.telleza.android.jimba.telenor.util.OnFinishedListener;

final class ProgressDismissCallback implements OnFinishedListener {

    final PreloginFragment owner;
    final ProgressDialog progressDialog;
    final WelcomeActivity activity;

    ProgressDismissCallback(final PreloginFragment owner, final ProgressDialog progressDialog,
                            final WelcomeActivity activity) {
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                // A failed dismiss is ignored, so the campaign still loads.
                progressDialog.dismiss();
            } catch (Exception e) {
            }

            if (activity != null) {
                // campaignOffer is read when the work finishes, not when this callback was
                // created.
                activity.loadCampaign(owner.campaignOffer);
            }
        }
    }
}
