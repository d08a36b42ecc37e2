/*
 * Starts an image picker, titled with the picture string, for a result with request code 1. This
 * keeps it apart from request code 2, which starts the confirmation screen.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.content.Intent;
import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

final class NewEnvelopeConfirmationPickerListener implements View.OnClickListener {

    final NewEnvelopeConfirmationActivity activity;

    NewEnvelopeConfirmationPickerListener(final NewEnvelopeConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final Intent intent = TelenorUtils.createPickImageIntent(activity.getString(R.string.picture));
        activity.startActivityForResult(intent, 1);
    }
}
