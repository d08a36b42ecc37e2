/*
 * Hides the soft keyboard through EditPicker.hideKeyboard each time the picker gains focus; losing
 * focus does nothing.
 */
package hr.telleza.android.widget;

import android.view.View;

final class EditPickerFocusListener implements View.OnFocusChangeListener {

    final EditPicker picker;

    EditPickerFocusListener(EditPicker editpicker) {
        picker = editpicker;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        if (focused) EditPicker.hideKeyboard(picker);
    }
}
