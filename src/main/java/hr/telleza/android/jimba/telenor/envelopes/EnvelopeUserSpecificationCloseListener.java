/*
 * Finishes the user specification activity on click, without setting a result here.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.view.View;

final class EnvelopeUserSpecificationCloseListener implements View.OnClickListener {

    final EnvelopeUserSpecificationActivity activity;

    EnvelopeUserSpecificationCloseListener(final EnvelopeUserSpecificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
