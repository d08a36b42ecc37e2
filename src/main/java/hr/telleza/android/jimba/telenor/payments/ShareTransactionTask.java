/*
 * Deferred work that starts a TransferDraftLoader for a transaction's reference id on the
 * activity's fragment manager, with no progress dialog.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.os.Parcelable;

import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferDraftLoader;

final class ShareTransactionTask implements Runnable {
    final DomesticPaymentActivity activity;
    final Parcelable transactionWrapper;

    ShareTransactionTask(DomesticPaymentActivity activity, Parcelable parcelable) {
        this.activity = activity;
        this.transactionWrapper = parcelable;
    }

    @Override
    public final void run() {
        TransferDraftLoader transferDraftLoader = new TransferDraftLoader();
        // The parcelable must implement ITransactionWrapper, or the cast fails when the task runs.
        // The second argument to withTransfer is an empty string.
        transferDraftLoader.withTransfer(((ITransactionWrapper) transactionWrapper).getReferenceId(), "");
        transferDraftLoader.setShowsDialog(false);
        transferDraftLoader.execute(activity.getSupportFragmentManager());
    }

}
