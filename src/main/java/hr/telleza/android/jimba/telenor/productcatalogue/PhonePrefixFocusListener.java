/*
 * Focus handler for the phone input row: it prefills the country prefix when an empty field gains
 * focus, and hides the soft keyboard when the field loses focus while not shown on screen.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Objects;

final class PhonePrefixFocusListener implements View.OnFocusChangeListener {
    final PhoneTextboxRowFactory owner;

    PhonePrefixFocusListener(PhoneTextboxRowFactory outer) {
        this.owner = outer;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only an empty field gets the prefix, so refocusing keeps what the user typed; the append
        // fires the row's TextboxTextWatcher like typed text.
        if (hasFocus && owner.input.length() == 0) {
            this.owner.input.append("+381");
        } else if (!hasFocus && !owner.input.isShown()) {
            BaseProductFragment fragment = owner.owner;
            View textField = owner.input;
            // requireNonNull throws if the fragment is no longer attached to an activity.
            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(fragment.getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(textField.getWindowToken(), 0);
            }
        }
    }
}
