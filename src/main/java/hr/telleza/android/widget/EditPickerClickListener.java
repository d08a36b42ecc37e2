/*
 * Calls the picker's show method on every click of the attached view.
 */
package hr.telleza.android.widget;

import android.view.View;

final class EditPickerClickListener implements View.OnClickListener
{

    final EditPicker picker;

    EditPickerClickListener(EditPicker editpicker)
    {
        picker = editpicker;
    }

    @Override
    public void onClick(View view)
    {
        picker.show();
    }
}
