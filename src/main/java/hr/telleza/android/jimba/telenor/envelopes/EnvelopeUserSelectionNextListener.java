package hr.telleza.android.jimba.telenor.envelopes;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.R;

/**
 * Moves on from the selection step. It needs a checked option, and hasSelection decides the next
 * screen.
 */
final class EnvelopeUserSelectionNextListener implements View.OnClickListener {

    final EnvelopeUserSelectionActivity activity;

    EnvelopeUserSelectionNextListener(final EnvelopeUserSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // -1 is RadioGroup's value for "nothing checked", so the flow does not advance.
        if (activity.optionsGroup.getCheckedRadioButtonId() == -1) {
            Toast.makeText(activity, activity.getString(R.string.realm_not_selected_error), Toast.LENGTH_SHORT).show();
            return;
        }

        // createNewSelected is true only for the "create new" option, which goes to the specification
        // screen first. Any other option goes straight to confirmation with its tag as customer
        // number.
        if (!activity.createNewSelected) {
            activity.intent = new Intent(activity, NewEnvelopeConfirmationActivity.class);
            activity.intent.putExtra("rs.brarilor.ACCOUNT", activity.account);
            activity.intent.putExtra("rs.brarilor.CUSTOMER_NUMBER", activity.selectedTag);
            activity.startActivityForResult(activity.intent, 2);
        } else {
            activity.intent = new Intent(activity, EnvelopeUserSpecificationActivity.class);
            activity.intent.putExtra("rs.brarilor.ACCOUNT", activity.account);
            activity.startActivity(activity.intent);
        }
    }
}
