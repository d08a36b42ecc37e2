/*
 * Starts a PaymentOrderDraftLoader for the given alias, with an empty second transfer parameter,
 * on the activity's support fragment manager.
 */
package hr.telleza.android.jimba.telenor.payments;

import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentOrderDraftLoader;

final class AliasRequestRunnable implements Runnable {
    final DomesticPaymentNonResidentsActivity activity;
    final String alias;

    AliasRequestRunnable(DomesticPaymentNonResidentsActivity activity, String alias) {
        this.activity = activity;
        this.alias = alias;
    }

    @Override
    public final void run() {
        new PaymentOrderDraftLoader().setTransferParams(alias, "").execute(activity.getSupportFragmentManager());
    }
}
