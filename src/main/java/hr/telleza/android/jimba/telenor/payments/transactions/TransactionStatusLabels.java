/*
 * Turns a raw transaction status string into a localized label, or returns null when the status is
 * not recognized.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.content.Context;

import hr.telleza.android.jimba.telenor.R;

public final class TransactionStatusLabels {

    public static String getStatusText(Context context, String status) {
        // Checks run in order, and the first match wins. Most checks compare the whole string
        // ignoring case, but rejected, future and canceled are case-sensitive contains checks, so
        // future-payment gets the future label. Codes 60 and 55 mean rejected and modification.
        // The status must not be null, since the contains call would then throw
        // NullPointerException.
        int resId = 0;
        if ("executed".equalsIgnoreCase(status)) {
            resId = R.string.state_done;
        } else if (status.contains("rejected") || "60".equalsIgnoreCase(status)) {
            resId = R.string.state_rejected;
        } else if (status.contains("future")) {
            resId = R.string.state_future;
        } else if ("pending".equalsIgnoreCase(status)) {
            resId = R.string.state_pending;
        } else if ("draft".equalsIgnoreCase(status)) {
            resId = R.string.state_draft;
        } else if ("not-executed".equalsIgnoreCase(status)) {
            resId = R.string.state_not_executed;
        } else if ("pending-blocked".equalsIgnoreCase(status)) {
            resId = R.string.state_pending_blocked;
        } else if ("in-process".equalsIgnoreCase(status)) {
            resId = R.string.state_in_process;
        } else if ("modification".equalsIgnoreCase(status) || "55".equalsIgnoreCase(status)) {
            resId = R.string.state_for_modification;
        } else if (status.contains("canceled")) {
            resId = R.string.state_canceled;
        } else {
            return null;
        }
        return context.getString(resId);
    }
}
