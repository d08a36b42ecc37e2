/*
 * Starts a CrossborderDraftLoader2 for one payment order through the activity's support fragment
 * manager. It passes the wrapper's id and an empty string, and shows no loader dialog.
 */
package hr.telleza.android.jimba.telenor.payments.fcy;

import hr.telleza.android.jimba.telenor.transactions.wrappers.PaymentOrderWrapper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CrossborderDraftLoader2;

final class OrderConfirmTask implements Runnable {

    final FCYNewPaymentActivity activity;
    final PaymentOrderWrapper wrapper;

    OrderConfirmTask(FCYNewPaymentActivity fcyNewPaymentActivity, PaymentOrderWrapper wrapper) {
        activity = fcyNewPaymentActivity;
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        // A new loader is built on each run, so running this task twice starts two separate
        // requests.
        CrossborderDraftLoader2 crossborderdraftloader = new CrossborderDraftLoader2();
        crossborderdraftloader.withTransfer(wrapper.getId(), "");
        crossborderdraftloader.setShowsDialog(false);
        crossborderdraftloader.execute(activity.getSupportFragmentManager());
    }
}
