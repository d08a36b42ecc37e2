/*
 * Popup window that shows a custom on-screen keypad and feeds its key presses into a target text
 * field. The constructor makes the popup take key input, stops the field from taking focus, and
 * registers as the keypad's listener. It then sizes the popup to full width and the available
 * height minus the status bar, before the subclass configures the keypad. Subclasses supply
 * setupKeypad, and setupField, which resets the field.
 */
package hr.telleza.android.jimba.telenor.common;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.CustomVirtualKeypad;
import hr.telleza.android.widget.KeySelectedListener;

public abstract class KeyboardPopup extends PopupWindow implements View.OnKeyListener, KeySelectedListener {

    protected TextView targetField;
    private CustomVirtualKeypad keypad;

    public KeyboardPopup(View content, CustomVirtualKeypad keypad, TextView field) {
        // A focusable popup, so its content receives key events such as back.
        super(content, 0, 0, true);
        targetField = field;
        this.keypad = keypad;

        View contentView = getContentView();
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(this);

        // The field cannot take focus, so text reaches it only through onKeySelected.
        targetField.setFocusable(false);
        targetField.setFocusableInTouchMode(false);
        this.keypad.setKeySelectedListener(this);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        Resources resources = targetField.getContext().getResources();
        int heightStatusBar = 0;
        // Looks up the platform's status bar height; if the resource is missing, rid is 0 and
        // nothing is subtracted.
        int rid = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (rid > 0) {
            heightStatusBar = resources.getDimensionPixelSize(rid);
        }

        setHeight(getMaxAvailableHeight(targetField) - heightStatusBar);
        // Called from this superclass constructor, so a subclass override runs before the
        // subclass's own field initializers.
        setupKeypad(this.keypad);
        setAnimationStyle(R.style.KeypadAnimation);
    }

    protected abstract void setupKeypad(CustomVirtualKeypad customVirtualKeypad);

    protected abstract void setupField(TextView textView);

    public void setText(CharSequence text) {
        targetField.setText(text);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (isShowing() && keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the key-up of back dismisses; its key-down returns false.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
        }
        return false;
    }

    // the keypad reports -2 to close the popup and -1 to reset the field
    @Override
    public void onKeySelected(int keyCode) {
        switch (keyCode) {
            case -2:
                dismiss();
                break;
            case -1:
                setupField(targetField);
                break;
            default:
                targetField.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                break;
        }
    }
}
