/*
 * Changes the amount edit's background when focus changes. It uses the focused drawable on gaining
 * focus, and the default drawable on losing focus.
 */
package hr.telleza.android.widget;

import android.view.View;

import hr.telleza.android.R;

final class CoolAmountLabelFocusListener implements View.OnFocusChangeListener {

    final CoolAmountLabelEdit edit;

    CoolAmountLabelFocusListener(CoolAmountLabelEdit edit) {
        this.edit = edit;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            edit.setBackgroundResource(R.drawable.cool_edit_text_h_focused);
        } else if (!edit.formatting) {
            edit.setBackgroundResource(R.drawable.cool_edit_text_h_default);
        }
    }

}
