/*
 * Mirror of the create-new listener: it unchecks create-new and checks the existing radio, for
 * taps on either that radio or its label.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.view.View;

final class SelectExistingRadioListener implements View.OnClickListener {

    final CreateNewEnvelopeActivity activity;

    SelectExistingRadioListener(CreateNewEnvelopeActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.createNewRadio.setChecked(false);
        activity.existingRadio.setChecked(true);
    }

}
