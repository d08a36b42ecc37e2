/*
 * Wraps the success activity's finish() in a Runnable, so the call can be posted to a Handler and
 * run later.
 */
package hr.telleza.android.jimba.telenor.payments.p2p;

/**
 * Finishes the given activity
 */
final class FinishActivityRunnable implements Runnable {

    final SuccessfulP2PPaymentActivity activity;

    FinishActivityRunnable(SuccessfulP2PPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
