/*
 * Re-runs the activity's field validator after every edit, so the validation state follows the
 * text as it is typed.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.text.Editable;
import android.text.TextWatcher;

final class EnvelopeUserSpecificationTextWatcher implements TextWatcher {

    final EnvelopeUserSpecificationActivity activity;

    EnvelopeUserSpecificationTextWatcher(final EnvelopeUserSpecificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    /**
     * Only this callback acts, once the edit has been applied; the two before it do nothing.
     */
    @Override
    public final void afterTextChanged(final Editable s) {
        activity.fieldValidator.validate();
    }
}
