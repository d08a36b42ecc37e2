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

/**
 * EditText filled through a CustomVirtualKeypad that notifies an OnCompleteListener once full
 */
public class ChallengeEditText extends FontEditText
        implements GestureDetector.OnGestureListener, View.OnKeyListener {

    /**
     * Stays 0 until setMaxLength is called. While it is 0, digit keys append nothing and
     * completion fires immediately.
     */
    private int maxLength;
    private GestureDetectorCompat gestureDetector;

    private OnCompleteListener listener;

    /**
     * Created on the first single tap, reused afterwards, and cleared on detach.
     */
    private NumericKeypadLayout keypad;

    //consructor
    public ChallengeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    //contructor
    public ChallengeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetector();
    }

    /**
     * Both constructors must call this, because onTouchEvent uses the detector unconditionally.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetectorCompat(getContext(), this);
    }

    // sets the number of digits after which completion fires
    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Set a handler that will be called once the maximum number of digits has been entered
     */
    public final void setChallengeListener(OnCompleteListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onDetachedFromWindow() {
        // Dismiss before detaching, then drop the reference so a later tap inflates a fresh
        // keypad.
        if (keypad != null && keypad.isShowing()) {
            keypad.dismiss();
        }
        keypad = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
        return false;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        //only react to key presses
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            //delete key
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                final int len = length();

                //first check if there is a length
                if (len > 0) {
                    final Editable editable = getText();

                    //remove the last character
                    if (editable != null) {
                        editable.replace(len - 1, len, "");
                    }
                }
                // Delete is consumed even when the field is empty.
                return true;
            } else {
                //if valid key then append if there is enough space
                switch (keyCode) {
                    //only numbers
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
                        final int len = length();

                        //only append while below the max length
                        if (len < maxLength) {
                            // Digit key codes run consecutively from KEYCODE_0 = 7, so adding 41
                            // gives the ASCII digit: KEYCODE_5 = 12 becomes 53, '5'.
                            final int num = keyCode + 48 - 7;
                            append(String.valueOf((char) num));
                        }

                        //once full, call the complete listener and hide the keypad
                        if (length() >= maxLength) {
                            // Checked on every digit key, so each further digit press on a full
                            // field calls onComplete again.
                            if (listener != null) {
                                listener.onComplete();
                            }
                            keypad.dismiss();
                        }
                        return true;

                    default:
                        break;
                }
            }
        }
        // Key releases and non-digit keys are left to other handlers.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // long tap brings up integrated context menu in Copy&Paste actions
        if (length() == 0) {
            performLongClick();
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dX, float dY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        //show keypad if hidden
        if (keypad == null || !keypad.isShowing()) {
            // Inflated without a parent; its width comes from keypad_width.
            if (keypad == null) {
                keypad = new NumericKeypadLayout(
                        (CustomVirtualKeypad) LayoutInflater.from(getContext()).inflate(
                            R.layout.numeric_keypad_4, null
                        ),
                        getContext().getResources().getDimensionPixelSize(R.dimen.keypad_width)
                );
            }
            keypad.show(this, this);
        }
        return true;

    }

    /**
     * Always consumes the event and never calls the EditText implementation, so default cursor
     * handling is bypassed and touches only reach the gesture callbacks, whose return values are
     * ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
