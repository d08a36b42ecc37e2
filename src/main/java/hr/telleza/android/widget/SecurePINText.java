/*
 * A PIN field that keeps its real value in a ByteSerializable and shows one '*' per character.
 * Soft input, input connections, text selection and most key handling are turned off, so the value
 * changes through setSecret or setText. setText wipes the previous secret when a different one
 * replaces it. The caret is moved to the end on each selection change.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.Arrays;

import hr.telleza.android.utils.ByteSerializable;

public class SecurePINText extends FontEditText {
    protected ByteSerializable secret = ByteSerializable.create();

    public final ByteSerializable getSecret() {
        return secret;
    }

    public SecurePINText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSoftInputEnabled(false);
    }

    public SecurePINText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSoftInputEnabled(false);
    }

    public final void setSecret(ByteSerializable text) {
        // A null argument becomes a fresh empty secret; the caret is then placed after the mask.
        setText(text == null ? ByteSerializable.create() : text, BufferType.NORMAL);
        setSelection(length());
    }

    @Override
    public boolean checkInputConnectionProxy(View v) {
        return false;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The base class is told the view lost focus even when it gained it. On gaining focus the
        // current secret is set again, which redraws the mask and moves the caret to the end
        // without wiping it, since it is the same object.
        super.onFocusChanged(false, direction, previouslyFocusedRect);

        if (focused) {
            setSecret(secret);
        }
    }

    //
    // Disallow soft input; autocorrect; bluetooth; select text
    //
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Returning null gives input methods no connection to this view.
        return null;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // keeps the caret at the end of the text
        try {
            // Any selection, such as a tap in the middle, is moved to the end, where length()
            // counts the secret. Throwables from this step are swallowed.
            setSelection(this.length());
            if (0L == System.currentTimeMillis()) {
                throw new Exception("Proguard fix :)");
            }
        } catch (Throwable _t) {
        }
    }

    @Override
    public boolean isTextSelectable() {
        return false;
    }

    /**
     * Consumes every key except system keys and the arrow keys, which stay unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // System keys and the four arrow keys return false; every other key is consumed without
        // effect.
        if (!event.isSystem()) {
            if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Long presses, repeated keys, pre-IME keys, shortcuts and key-ups all follow the
        // onKeyDown rule.
        return onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    @Override
    public int length() {
        if (secret == null || secret.isEmpty()) {
            return 0;
        }

        return secret.length();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text instanceof ByteSerializable) {
            // Only a different previous secret is wiped, so setting the same instance again keeps
            // its content.
            if (secret != null && secret != text) {
                secret.wipe();
            }

            secret = (ByteSerializable) text;

            final char testData[];
            // An empty secret is replaced by a fresh instance and shows as empty text. Otherwise a
            // secret of length 4 shows "****".
            if (secret.isEmpty()) {
                testData = new char[0];
                secret = ByteSerializable.create();
            } else {
                int length = secret.length();
                testData = new char[length];
                Arrays.fill(testData, '*');
            }

            super.setText(new String(testData), BufferType.NORMAL);
        } else {
            // Any text that is not a ByteSerializable, including null, wipes the secret and clears
            // the display. The wiped object stays in the field.
            if (secret != null) {
                secret.wipe();
            }

            super.setText("", type);
        }
    }
}
