/*
 * Receives clicks on authorized-person rows from the step-three adapter and only writes a debug
 * log line; the position and name are not used.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.util.Log;

final class DebitCardRequestItemListener implements ItemClickCallback {
    final DebitCardRequestStep3Fragment activity;

    DebitCardRequestItemListener(DebitCardRequestStep3Fragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onDocumentItemClick(int position, String name) {
        Log.d("Tester", "OnDocumentItemClick");
    }
}
