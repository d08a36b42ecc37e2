/*
 * List view that installs its own ListFocusListener, created with this view, as the registered
 * focus listener in every constructor. A listener passed to setOnFocusChangeListener is not
 * registered; it is only stored in externalFocusListener.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewExt extends ListView {

    private OnFocusChangeListener focusListener;

    OnFocusChangeListener externalFocusListener = null;

    public ListViewExt(Context context) {
        super(context);

        installFocusListener();
    }

    public ListViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);

        installFocusListener();
    }

    public ListViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        installFocusListener();
    }

    private void installFocusListener() {
        focusListener = new ListFocusListener(this);

        // super is required here, because this class's override only stores the listener.
        super.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        externalFocusListener = listener;
    }
}
