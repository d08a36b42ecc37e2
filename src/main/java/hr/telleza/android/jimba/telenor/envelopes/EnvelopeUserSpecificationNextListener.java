/*
 * Opens the new envelope confirmation screen with the activity's account under
 * "rs.brarilor.ACCOUNT" and request code 2. No customer number extra is added on this path.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.content.Intent;
import android.view.View;

final class EnvelopeUserSpecificationNextListener implements View.OnClickListener {

    final EnvelopeUserSpecificationActivity activity;

    EnvelopeUserSpecificationNextListener(final EnvelopeUserSpecificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent(activity, NewEnvelopeConfirmationActivity.class);
        intent.putExtra("rs.brarilor.ACCOUNT", activity.account);
        activity.startActivityForResult(intent, 2);
    }
}
