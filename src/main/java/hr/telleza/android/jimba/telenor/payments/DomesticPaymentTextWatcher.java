/*
 * Reacts to edits in a domestic payment form field by marking the form changed, refreshing the
 * instant mode and then rechecking instant availability. The two other callbacks do nothing.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.text.Editable;
import android.text.TextWatcher;

final class DomesticPaymentTextWatcher implements TextWatcher {
    final DomesticPaymentActivity activity;

    DomesticPaymentTextWatcher(DomesticPaymentActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void beforeTextChanged(final CharSequence text, 
    	 final int start, final int count,
    	 final int after) { }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, 
    	 final int before, final int count) { }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // An emptied field returns early, so clearing a field neither marks the form changed nor
        // rechecks availability.
        if (editable.length() == 0)
        {
            return;
        }

        // The form is marked changed and the instant mode refreshed before updateInstantAvailability runs.
        DomesticPaymentActivity.markFormChanged(activity, true);
        DomesticPaymentActivity.refreshInstantMode(activity, false);

        activity.updateInstantAvailability();
    }

}
