/*
 * Routes the Next tap on CreateNewEnvelopeActivity: with the create-new radio checked it opens the
 * authorized-person selection, otherwise the confirmation screen.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.content.Intent;
import android.view.View;

final class ContinueClickListener implements View.OnClickListener {

    final CreateNewEnvelopeActivity activity;

    ContinueClickListener(CreateNewEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        if(activity.createNewRadio.isChecked()) {
            intent = new Intent(activity, EnvelopeUserSelectionActivity.class);
        } else {
            intent = new Intent(activity, NewEnvelopeConfirmationActivity.class);
        }
        intent.putExtra("rs.brarilor.ACCOUNT", activity.account);
        // Both targets receive the account under the same extra key, and request code 2 is the
        // value that CreateNewEnvelopeActivity.onActivityResult waits for.
        activity.startActivityForResult(intent, 2);

    }

}
