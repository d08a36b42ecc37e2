/*
 * Turns each touch release into a click on the touched view and returns false, so the touch still
 * reaches the view's own handling.
 */
package hr.telleza.android.widget;

import android.view.MotionEvent;
import android.view.View;

final class EditPickerTouchListener implements View.OnTouchListener {

    final EditPicker picker;

    EditPickerTouchListener(EditPicker picker)
    {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
        case 1:
            v.performClick();
            break;
        }
        return false;
    }
}
