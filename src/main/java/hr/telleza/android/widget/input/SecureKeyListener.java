package hr.telleza.android.widget.input;

import android.text.Editable;
import android.text.InputType;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener of the secure fields: it consumes every key that is not a system key, so typed
 * characters never reach the field's visible text. The secret is changed only through the field's
 * own setters.
 */
public final class SecureKeyListener implements KeyListener {

    @Override
    public int getInputType() {
        return InputType.TYPE_NULL;
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        return !event.isSystem();
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return !event.isSystem();
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return !event.isSystem();
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
    }
}
