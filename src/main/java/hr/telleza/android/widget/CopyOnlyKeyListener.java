/*
 * Blocks typing in the copy-only text. It reports TYPE_NULL as its input type and consumes every
 * key event that is not a system key.
 */
package hr.telleza.android.widget;

import android.text.Editable;
import android.text.InputType;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

final class CopyOnlyKeyListener implements KeyListener {

    final CopyOnlyEditText text;

    CopyOnlyKeyListener(CopyOnlyEditText text) {
        this.text = text;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable content, int states) {
    }

    @Override
    public final int getInputType() {
        return InputType.TYPE_NULL;
    }

    @Override
    public final boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        // System keys such as back or volume return false, so the framework still handles them.
        // All other keys are swallowed here.
        return !event.isSystem();
    }

    @Override
    public final boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return !event.isSystem();
    }

    @Override
    public final boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
        return !event.isSystem();
    }

}
