/*
 * An edit field with the soft keyboard turned off that takes digits from a popup keypad opened on
 * touch. onKey appends a digit for each digit key-down and removes the last character on delete;
 * every other key and every key-up returns false. The keypad is built once, on the first touch.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import hr.telleza.android.R;
import hr.telleza.android.jimba.telenor.common.keypad.SecondaryKeypadPopup;

public class NumericEditText extends FontEditText implements View.OnKeyListener {

    private SecondaryKeypadPopup keypad;

    public NumericEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setSoftInputEnabled(false);
    }

    public NumericEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setSoftInputEnabled(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (keypad != null && keypad.isShowing()) {
            keypad.dismiss();
            // The keypad is only dropped when it was showing, so a hidden keypad is kept and
            // reused after re-attach.
            keypad = null;
        }
    }

    public boolean onKey(View view, int keyCode, KeyEvent keyevent) {

        if (keyevent.getAction() == KeyEvent.ACTION_DOWN) {

            if (keyCode == KeyEvent.KEYCODE_DEL) {
                int length = length();
                if (length > 0) {
                    // Copies the text into a new Editable, removes its last character, and sets
                    // the copy back, instead of editing the field's own text in place.
                    Editable editable = Editable.Factory.getInstance().newEditable(getText());
                    if (editable != null) {
                        editable.replace(length - 1, length, "");
                    }
                    setText(editable);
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
                        // The offset from KEYCODE_0 is the digit value, so KEYCODE_5 appends "5".
                        append(String.valueOf(keyCode - KeyEvent.KEYCODE_0));

                    return true;

            }
        }

        return false;
    }

    /**
     * Every touch is consumed and super.onTouchEvent never runs, so the default text-view touch
     * handling is skipped. A touch only opens the keypad.
     */
    public boolean onTouchEvent(MotionEvent motionevent) {
        if (keypad == null || !keypad.isShowing()) {
            if (keypad == null) {
                keypad = new SecondaryKeypadPopup((CustomVirtualKeypad) LayoutInflater.from(getContext()).inflate(R.layout.keypad_popup, null), getContext().getResources().getDimensionPixelSize(R.dimen.keypad_popup_height));
            }
            keypad.show(this, this);
        }
        return true;
    }
}
