/*
 * Closes CreateNewEnvelopeActivity when its envelopeSelectNew button is tapped, without setting a
 * result first.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final CreateNewEnvelopeActivity activity;

    FinishClickListener(CreateNewEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
