/*
 * Makes a span of text clickable by passing each click on it straight to a supplied view click
 * listener, which receives the widget holding the text.
 */
package hr.telleza.android.jimba.telenor.util;

import android.text.style.ClickableSpan;
import android.view.View;

final class ClickListenerSpan extends ClickableSpan {
    final View.OnClickListener onClickListener;

    ClickListenerSpan(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View widget) {
        onClickListener.onClick(widget);
    }
}
