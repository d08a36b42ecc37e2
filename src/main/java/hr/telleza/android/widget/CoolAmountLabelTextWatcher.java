/*
 * Calls the edit's formatValue on every text change while its formatting flag is set. The before
 * and after callbacks do nothing.
 */
package hr.telleza.android.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class CoolAmountLabelTextWatcher implements TextWatcher {

    final CoolAmountLabelEdit edit;

    CoolAmountLabelTextWatcher(CoolAmountLabelEdit edit) {
        this.edit = edit;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (edit.formatting) {
            edit.formatValue();
        }
    }

}
