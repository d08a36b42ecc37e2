/*
 * Handles the activate button on the card activation screen. It compares the typed four-digit PIN
 * with the expected one and counts wrong attempts on the fragment. After the third wrong attempt
 * it locks the card for an hour, putting a timestamp into the fragment's static cache under the
 * card number. A correct PIN hands over to proceedActivation.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageDialog;

import java.util.Calendar;

final class ActivateClickListener implements View.OnClickListener {
    final CardActivationFragment fragment;
    /**
     * The typed digits must equal this string exactly. A different length or any other value
     * counts as a wrong attempt.
     */
    final String pin;

    ActivateClickListener(CardActivationFragment fragment, String pin) {
        this.fragment = fragment;
        this.pin = pin;
    }

    @Override
    public final void onClick(View v) {
        // A card stays locked for one hour after too many wrong attempts
        if (CardActivationFragment.cache.containsKey(this.fragment.card2.getNumber())
                && Calendar.getInstance().getTimeInMillis() - ((Calendar) CardActivationFragment.cache.get(this.fragment.card2.getNumber())).getTimeInMillis() <= 3600000L) {
            MessageDialog.show(this.fragment.getFragmentManager(), this.fragment.getString(R.string.activate_card_title),
                    this.fragment.getString(R.string.activate_card_locked), this.fragment.getString(R.string.dialog_button_close),
                    3, "CardActivateFragment");
        } else if (this.fragment.numericField.length() == 4 && this.fragment.numericField.getText().toString().equals(this.pin)) {
            this.fragment.proceedActivation();
        } else if (this.fragment.failedAttempts < 2) {
            ++this.fragment.failedAttempts;
            MessageDialog.show(this.fragment.getFragmentManager(), this.fragment.getString(R.string.activate_card_title),
                    this.fragment.getString(R.string.activate_card_cond2, this.fragment.maxAttempts - this.fragment.failedAttempts),
                    this.fragment.getString(R.string.dialog_button_close), 2, "CardActivateFragment");
        } else {
            MessageDialog.show(this.fragment.getFragmentManager(), this.fragment.getString(R.string.activate_card_title),
                    this.fragment.getString(R.string.activate_card_locked), this.fragment.getString(R.string.dialog_button_close),
                    3, "CardActivateFragment");
            // The lock time is stored and the counter reset, so after the hour a full set of
            // attempts is available again. The old cache entry stays, but the check above ignores
            // it once it is older than an hour.
            CardActivationFragment.cache.put(this.fragment.card2.getNumber(), Calendar.getInstance());
            this.fragment.failedAttempts = 0;
        }

    }
}
