/*
 * Checking the box re-runs the activity's field validator. Unchecking it disables the submit
 * button directly, whatever the fields hold.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.widget.CompoundButton;

final class NewEnvelopeConfirmationCheckListener implements CompoundButton.OnCheckedChangeListener {

    final NewEnvelopeConfirmationActivity activity;

    NewEnvelopeConfirmationCheckListener(final NewEnvelopeConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            activity.fieldValidator.validate();
        } else {
            activity.submitButton.setEnabled(false);
        }
    }
}
