/*
 * A layout whose TextView children each show one PIN digit, filled from a popup keypad rather than
 * the soft keyboard. Touching the layout, or asking whether it is focused while it is focused,
 * opens the keypad and hands it this layout, which implements both the key listener and the
 * PIN-entered callback. Digit keys go into the first empty child and delete clears the last filled
 * one. After each change the joined PIN is passed to the optional TextWatcher's afterTextChanged.
 * The child list is collected lazily, cached, and only re-read after detach.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hr.telleza.android.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import hr.telleza.android.jimba.telenor.common.PinEnteredListener;
import hr.telleza.android.jimba.telenor.common.keypad.WelcomeKeypadPopup;

public class McashPinEditLayout extends LinearLayout implements View.OnKeyListener, PinEnteredListener {

    private WelcomeKeypadPopup keypad;
    /**
     * Digit views in child order. Null until collectPinViews runs, and reset to null on detach.
     */
    private List pinViews;
    private TextWatcher textWatcher;

    public McashPinEditLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public McashPinEditLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Joins the text of each digit view in order, and empty views add nothing. With four views
     * holding "1", "2", "", "" the result is "12", so its length is the count of filled digits.
     */
    private String getPin() {
        collectPinViews();
        StringBuilder stringbuilder = new StringBuilder(pinViews.size());
        TextView textview;
        for (Iterator iterator = pinViews.iterator(); iterator.hasNext(); stringbuilder.append(textview.getText()))
            textview = (TextView) iterator.next();

        return stringbuilder.toString();
    }

    /**
     * The keypad is inflated from keypad_popup at the keypad_popup_height dimension only once, but
     * it is shown anchored to this layout on every call.
     */
    private void showKeypad() {
        if (keypad == null) {
            collectPinViews();
            keypad = new WelcomeKeypadPopup((CustomVirtualKeypad) LayoutInflater.from(getContext()).inflate(R.layout.keypad_popup, null), getContext().getResources().getDimensionPixelSize(R.dimen.keypad_popup_height), getContext());
        }
        keypad.show(this, this);
    }

    /**
     * Only direct children that are TextViews count, in layout order. Later calls reuse the list,
     * so its size stays fixed until detach clears it.
     */
    private void collectPinViews() {
        if (pinViews == null) {
            int childCount = getChildCount();
            pinViews = new ArrayList(childCount);
            for (int index = 0; index < childCount; index++) {
                View view = getChildAt(index);
                if (view instanceof TextView) {
                    pinViews.add((TextView) view);
                }
            }

        }
    }

    public final void setTextWatcher(TextWatcher textwatcher) {
        textWatcher = textwatcher;
    }

    public final void onPinEntered(String pin) {
        fillViews(pin);
    }

    /**
     * Writes one character per view up to the shorter of the pin and the view count, then clears
     * the rest. With four views, "123" fills three and empties the fourth, while "12345" fills
     * four and drops the "5". The watcher still receives the whole pin argument, not the truncated
     * text.
     */
    public final void fillViews(String pin) {
        collectPinViews();
        char digits[] = pin.toCharArray();
        int viewCount = pinViews.size();
        int digitCount = Math.min(digits.length, viewCount);
        for (int k = 0; k < digitCount; k++) {
            ((TextView) pinViews.get(k)).setText(String.valueOf(digits[k]));
        }

        for (int l = digitCount; l < viewCount; l++) {
            ((TextView) pinViews.get(l)).setText(null);
        }

        if (textWatcher != null) {
            textWatcher.afterTextChanged(Editable.Factory.getInstance().newEditable(pin));
        }
    }

    /**
     * Every touch is consumed here, so none reaches the children. Its only effect is to open the
     * keypad when it is not already showing.
     */
    public boolean dispatchTouchEvent(MotionEvent motionevent) {
        if (keypad == null || !keypad.isShowing()) {
            showKeypad();
        }
        return true;
    }

    /**
     * While this view is focused, asking opens the keypad when it is not showing.
     */
    public boolean isFocused() {
        boolean focused = super.isFocused();
        if (focused && (keypad == null || !keypad.isShowing())) {
            showKeypad();
        }
        return focused;
    }

    /**
     * Dismissing and dropping both caches makes the next attach rebuild the keypad and re-read the
     * children.
     */
    protected void onDetachedFromWindow() {
        if (keypad != null && keypad.isShowing()) {
            keypad.dismiss();
        }
        keypad = null;
        pinViews = null;
        super.onDetachedFromWindow();
    }

    /**
     * Uses pinViews directly without calling collectPinViews, so it depends on the list having
     * been built first, as showKeypad and fillViews do.
     */
    public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
        boolean handled = false;
        int action = keyevent.getAction();
        // Only key-down is handled; key-up returns false.
        if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                int index;
                // Scans from the end, so delete clears the most recently filled digit. When every
                // view is empty nothing changes, but the watcher is still called with the empty
                // PIN.
                for (index = pinViews.size() - 1; index >= 0; index--) {
                    TextView pinView = (TextView) pinViews.get(index);
                    if (pinView.length() > 0) {
                        pinView.setText(null);
                        break;
                    }
                }

                if (textWatcher != null) {
                    textWatcher.afterTextChanged(Editable.Factory.getInstance().newEditable(getPin()));
                }
                handled = true;
            } else {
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
                        // '0' is 48, so adding the key's offset from KEYCODE_0 gives the digit
                        // character; KEYCODE_7 gives '7'.
                        int digitChar = keyCode + 48 - KeyEvent.KEYCODE_0;
                        TextView pinView;
                        // The digit goes into the first empty view. When every view is already
                        // full, the key changes nothing.
                        for (Iterator iterator = pinViews.iterator(); iterator.hasNext(); ) {
                            pinView = (TextView) iterator.next();
                            if (pinView.length() == 0) {
                                pinView.setText(String.valueOf((char) digitChar));
                                break;
                            }
                        }

                        String pin = getPin();
                        // Once every view holds a digit, the keypad is dismissed before the
                        // watcher hears the complete PIN.
                        if (pin.length() == pinViews.size()) {
                            keypad.dismiss();
                        }
                        if (textWatcher != null) {
                            textWatcher.afterTextChanged(Editable.Factory.getInstance().newEditable(pin));
                        }
                        handled = true;
                        break;
                    default:
                        break;
                }
            }
        }
        return handled;
    }
}
