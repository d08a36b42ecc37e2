/*
 * Selects the create-new option on CreateNewEnvelopeActivity by unchecking the existing radio and
 * checking create-new; it serves both the radio and its label.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.view.View;

final class SelectCreateNewRadioListener implements View.OnClickListener {

    final CreateNewEnvelopeActivity activity;

    SelectCreateNewRadioListener(CreateNewEnvelopeActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.existingRadio.setChecked(false);
        activity.createNewRadio.setChecked(true);
    }

}
