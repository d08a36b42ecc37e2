/*
 * Text watcher for the phone row that, after each change, clears any compound drawables on the
 * input and saves the new text into the row's text field.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.text.Editable;
import android.text.TextWatcher;

final class TextboxTextWatcher implements TextWatcher {
    final PhoneTextboxRowFactory owner;

    TextboxTextWatcher(PhoneTextboxRowFactory outerBuilder) {this.owner = outerBuilder;}

    @Override
    public final void afterTextChanged(Editable s) {
        // Any icon shown beside the input is removed as soon as the text is edited.
        this.owner.input.setCompoundDrawables(null, null, null, null);
        this.owner.text = s.toString();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
