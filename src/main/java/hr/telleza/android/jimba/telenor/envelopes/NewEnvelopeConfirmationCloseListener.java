/*
 * Finishes the new envelope confirmation activity on click, without setting a result here.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.view.View;

final class NewEnvelopeConfirmationCloseListener implements View.OnClickListener {

    final NewEnvelopeConfirmationActivity activity;

    NewEnvelopeConfirmationCloseListener(final NewEnvelopeConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
