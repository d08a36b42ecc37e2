/*
 * An edit field filled one digit at a time from a numeric keypad popup, up to six characters.
 * Every touch goes only to a gesture detector: a single tap opens the keypad, creating it on first
 * use, and a long press on an empty field performs a long click. Other gestures do nothing. Digit
 * key-downs append until six characters are present, and then the keypad is dismissed. Delete
 * removes the last character in place, and the keypad is dropped on detach.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import hr.telleza.android.R;
import hr.telleza.android.jimba.telenor.common.keypad.NumericKeypadLayout;

public class OTPEditText extends FontEditText implements
        GestureDetector.OnGestureListener, View.OnKeyListener {

    /**
     * This view is the detector's own gesture listener.
     */
    private GestureDetectorCompat gestureDetector;
    private NumericKeypadLayout keypad;

    public OTPEditText(Context context, AttributeSet attributeSet) {
        // The platform edit text style is the default style attribute.
        super(context, attributeSet, android.R.attr.editTextStyle);
        initGestureDetector();
    }

    public OTPEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initGestureDetector();
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetectorCompat(getContext(), this);
    }

    protected void onDetachedFromWindow() {
        if (keypad != null && keypad.isShowing()) {
            keypad.dismiss();
        }
        keypad = null;
        super.onDetachedFromWindow();
    }


    /**
     * Returning false here does not stop tap or long-press detection, because onTouchEvent feeds
     * every event to the detector.
     */
    public boolean onDown(MotionEvent motionevent) {
        return false;
    }

    public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1,
            float velocityX, float velocityY) {
        return false;
    }

    public boolean onKey(View view, int keyCode, KeyEvent keyevent) {

        if (keyevent.getAction() == KeyEvent.ACTION_DOWN) {

            if (keyCode == KeyEvent.KEYCODE_DEL) {
                int length = length();
                if (length > 0) {
                    Editable editable = getText();
                    if (editable != null) {
                        // Edits the field's own Editable in place.
                        editable.replace(length - 1, length, "");
                    }
                }
                return true;
            }
            switch (keyCode) {
                // key codes 7..16 are the digits 0..9
                case KeyEvent.KEYCODE_0:
                case KeyEvent.KEYCODE_1:
                case KeyEvent.KEYCODE_2:
                case KeyEvent.KEYCODE_3:
                case KeyEvent.KEYCODE_4:
                case KeyEvent.KEYCODE_5:
                case KeyEvent.KEYCODE_6:
                case KeyEvent.KEYCODE_7:
                case KeyEvent.KEYCODE_8:
                case KeyEvent.KEYCODE_9:
                    // At length 5 a digit is appended, the length reaches 6, and the keypad is
                    // dismissed. At length 6 a digit is ignored and the keypad is dismissed again.
                    if (length() < 6) {
                        append(String.valueOf((char) (keyCode + 48 - KeyEvent.KEYCODE_0)));
                    }
                    if (length() >= 6) {
                        keypad.dismiss();
                    }
                    return true;

            }
        }

        return false;
    }

    /**
     * The long click is only performed when the field is empty.
     */
    public void onLongPress(MotionEvent motionevent) {
        if (length() == 0) {
            performLongClick();
        }
    }

    public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1,
            float distanceX, float distanceY) {
        return false;
    }

    public void onShowPress(MotionEvent motionevent) {
    }

    public boolean onSingleTapUp(MotionEvent motionevent) {
        if (keypad == null || !keypad.isShowing()) {
            if (keypad == null) {
                keypad = new NumericKeypadLayout((CustomVirtualKeypad) LayoutInflater.from(getContext()).inflate(R.layout.keypad_popup, null), getContext().getResources().getDimensionPixelSize(R.dimen.keypad_popup_height));
            }
            keypad.show(this, this);
        }
        return true;
    }

    /**
     * All touches are consumed and given only to the detector, so the default EditText touch
     * handling never runs.
     */
    public boolean onTouchEvent(MotionEvent motionevent) {
        gestureDetector.onTouchEvent(motionevent);
        return true;
    }

}
