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
        // Enter is consumed even when no next view is found.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
        {
            // Focus moves to the next view below.
            v = picker.focusSearch(View.FOCUS_DOWN);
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
