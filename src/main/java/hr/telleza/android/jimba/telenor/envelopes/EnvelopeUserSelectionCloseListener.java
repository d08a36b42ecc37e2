/*
 * Finishes the user selection activity on click, without setting a result here.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.view.View;

/**
 * Close button listener.
 */
final class EnvelopeUserSelectionCloseListener implements View.OnClickListener {

    final EnvelopeUserSelectionActivity activity;

    EnvelopeUserSelectionCloseListener(final EnvelopeUserSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
