/*
 * Hides the soft keyboard each time the copy-only text gains focus. It does this through the
 * system InputMethodManager, and only while that manager reports an active input method. Losing
 * focus does nothing.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CopyOnlyFocusListener implements View.OnFocusChangeListener {

    final CopyOnlyEditText text;

    CopyOnlyFocusListener(CopyOnlyEditText text) {
        this.text = text;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            final InputMethodManager mgr = (InputMethodManager) text.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (mgr.isActive()) {
                mgr.hideSoftInputFromWindow(text.getWindowToken(), 0);
            }
        }
    }

}
