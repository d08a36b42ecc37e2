/*
 * Collects a PIN in a row of TextView children, one digit each, fed by a NumericKeypadLayout popup
 * instead of the soft keyboard. A touch opens the keypad with this layout handling its keys, and
 * digit and delete keys fill or clear the boxes. Each change is reported to an optional
 * TextWatcher as the whole PIN. The child list is gathered lazily and dropped, together with the
 * keypad, when the view leaves its window.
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
import hr.telleza.android.jimba.telenor.common.keypad.NumericKeypadLayout;

public class PinEditLayout extends LinearLayout implements View.OnKeyListener, PinEnteredListener {
    /**
     * Direct TextView children in layout order; null until ensureDigitViews runs, and null again
     * after detach.
     */
    private List digitViews;
    private View.OnKeyListener keyListener;
    private TextWatcher watcher;
    private NumericKeypadLayout keypad;

    public PinEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinEditLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void ensureDigitViews() {
        if (digitViews == null) {
            final int childCount = getChildCount();
            // Only direct children are scanned, so a TextView nested inside another group is not a
            // digit box.
            digitViews = new ArrayList(childCount);

            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child instanceof TextView) {
                    digitViews.add((TextView) child);
                }
            }
        }
    }

    public final String getPin() {
        ensureDigitViews();

        StringBuilder builder = new StringBuilder(digitViews.size());
        // Appends each box's text in order. Empty boxes add nothing, so the result is shorter than
        // the box count until every box is filled.
        for (Iterator iter = digitViews.iterator(); iter.hasNext(); builder.append(((TextView) iter.next()).getText()))
            ;
        return builder.toString();
    }

    public final void setTextWatcher(TextWatcher tw) {
        watcher = tw;
    }

    @Override
    public final void onPinEntered(String pin) {
        fillDigits(pin);
    }

    public final void showKeypad() {
        if (keypad == null) {
            ensureDigitViews();
            // inflates the virtual keypad and passes the digit gap dimension
            keypad = new NumericKeypadLayout((CustomVirtualKeypad) LayoutInflater.from(getContext()).inflate(R.layout.keypad_popup, null), getContext().getResources().getDimensionPixelSize(R.dimen.keypad_popup_height));
        }

        keypad.show(this, this);
    }


    public final void fillDigits(String pin) {
        ensureDigitViews();

        char chars[] = pin.toCharArray();
        int count = digitViews.size();
        int index = 0;
        // Copies one character per box, up to the shorter of the PIN and the box count. A
        // six-character PIN in four boxes fills them with its first four characters.
        for (int length = Math.min(((char[]) (chars)).length, count); index < length; index++) {
            ((TextView) digitViews.get(index)).setText(String.valueOf(chars[index]));
        }

        // Boxes past the PIN's end are cleared, so a two-character PIN in four boxes leaves the
        // last two empty.
        for (; index < count; index++) {
            ((TextView) digitViews.get(index)).setText(null);
        }

        // The watcher receives the PIN as given, not as cut to the box count.
        if (watcher != null)
            watcher.afterTextChanged(Editable.Factory.getInstance().newEditable(pin));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is consumed and none reaches the children. The keypad is opened only when it
        // is not already showing.
        if (keypad == null || !keypad.isShowing()) {
            showKeypad();
        }

        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (keypad != null && keypad.isShowing())
            keypad.dismiss();

        // Both are rebuilt on demand, so a layout that is attached again rescans its children and
        // creates a new keypad.
        keypad = null;
        digitViews = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent ev) {
        // Only key-down events are handled; every other action returns false.
        if (ev.getAction() == KeyEvent.ACTION_DOWN) {
            // Key codes -1 and -2 are consumed here and forwarded only to keyListener, when it is
            // set.
            if (keyCode == -2 || keyCode == -1) {
                // special keys of the virtual keypad are passed on
                if (keyListener != null) {
                    keyListener.onKey(v, keyCode, ev);
                }

                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Deletes from the end: the last non-empty box is cleared. When all boxes are
                // empty nothing changes, but the watcher is still called.
                for (int i = digitViews.size() - 1; i >= 0; i--) {
                    final TextView textView = (TextView) digitViews.get(i);

                    if (textView.length() > 0) {
                        textView.setText(null);
                        break;
                    }
                }

                if (watcher != null)
                    watcher.afterTextChanged(Editable.Factory.getInstance().newEditable(getPin()));

                return true;
            }

            if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                // Maps the key code to its digit; KEYCODE_7 gives '7' because KEYCODE_0 to
                // KEYCODE_9 are consecutive.
                final char zeroRelative = (char) ('0' + (keyCode - KeyEvent.KEYCODE_0));

                // The digit goes into the first empty box and is dropped when every box is full.
                for (Iterator iter = digitViews.iterator(); iter.hasNext(); ) {
                    final TextView textView = (TextView) iter.next();

                    if (textView.length() == 0) {
                        textView.setText(String.valueOf(zeroRelative));
                        break;
                    }
                }

                String pin = getPin();
                // The keypad is closed once every box holds a digit.
                if (pin.length() == digitViews.size()) {
                    keypad.dismiss();
                }

                if (watcher != null) {
                    watcher.afterTextChanged(Editable.Factory.getInstance().newEditable(pin));
                }

                return true;
            }
        }

        return false;
    }
}
