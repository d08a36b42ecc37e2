package hr.telleza.android.widget;

import android.view.KeyEvent;
import android.view.View;

final class EditPickerKeyListener implements View.OnKeyListener
{

    final EditPicker picker;

    EditPickerKeyListener(EditPicker editpicker)
    {
        picker = editpicker;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // 66 is KEYCODE_ENTER and 1 is ACTION_UP. Enter is consumed even when no next view is
        // found.
        if (keyCode == 66 && event.getAction() == 1)
        {
            // 130 is View.FOCUS_DOWN, so focus moves to the next view below.
            v = picker.focusSearch(130);
            if (v != null)
            {
                v.requestFocus();
            }
            return true;
        } else
        {
            return false;
        }
    }
}
