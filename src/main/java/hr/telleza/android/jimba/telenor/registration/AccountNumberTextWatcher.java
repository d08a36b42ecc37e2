/*
 * Reformats the typed account number while the owning AccountNumberFragment is in typed-entry
 * mode. It appends check digits from computeCheckDigits and keeps the cursor inside the number
 * part.
 */
package hr.telleza.android.jimba.telenor.registration;

import android.text.Editable;
import android.text.TextWatcher;

final class AccountNumberTextWatcher implements TextWatcher {
    final AccountNumberFragment owner;

    AccountNumberTextWatcher(AccountNumberFragment owner) {
        this.owner = owner;
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    // Appends the control digits once the typed number is long enough
    private static String formatNumber(AccountNumberFragment owner, String number) {
        if (number == null) {
            return "";
        } else {
            // Old check digits are stripped first. New ones come only for more than four
            // characters worth over 50000, cut to 13 characters: "50001" becomes "50001 47", and
            // deleting down to "5000 47" gives "5000".
            if (number.length() >= 4) {
                number = AccountNumberFragment.stripTrailingText(number);
                if (number.length() > 4 && Long.parseLong(number) > 50000L) {
                    if (number.length() > 13) {
                        number = number.substring(0, 13);
                    }

                    return number + " " + owner.computeCheckDigits(number);
                }
            }

            return number;
        }
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable editable) {
        if (this.owner.formatting) {
            this.owner.formattedNumber = formatNumber(this.owner, this.owner.numberInput.getText().toString());
            // Removing the listener stops the setText below from calling this method again.
            this.owner.numberInput.removeTextChangedListener(this);
            this.owner.numberInput.setText(this.owner.formattedNumber);
            // When check digits are shown, the cursor sits just before " NN", so further typing
            // goes into the number and the digits are worked out again.
            int selection = this.owner.formattedNumber.lastIndexOf(" ");
            if (selection > 0) {
                selection = this.owner.formattedNumber.length() - 3;
            } else {
                selection = this.owner.formattedNumber.length();
            }

            this.owner.numberInput.setSelection(selection);
            this.owner.numberInput.addTextChangedListener(this);
        }

    }
}
