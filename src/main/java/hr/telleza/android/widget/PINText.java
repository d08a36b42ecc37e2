/*
 * An edit field for a PIN with input type none, a visible cursor and a PinFilter as its only input
 * filter. length() reports the pinBytes buffer rather than the displayed text. That buffer is what
 * instance state saves, and restoring passes the bytes back through setText as a String. Every
 * setText empties the buffer before the text is applied.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

public class PINText extends FontEditText {

    /**
     * Starts empty, so length() is 0 before any input.
     */
    byte[] pinBytes = new byte[0];

    public PINText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet, android.R.attr.textViewStyle);
    }

    public PINText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView(context, attributeSet, defStyle);
    }

    private void initView(Context context, AttributeSet attributeSet, int defStyle) {
        setInputType(InputType.TYPE_NULL);
        setCursorVisible(true);
        setFilters(new InputFilter[]{new PinFilter(this)});
    }

    @Deprecated
    public Editable getText() {
        return super.getText();
    }

    /**
     * Returns the buffer size, which can differ from the length of the displayed text.
     */
    public int length() {
        return pinBytes.length;
    }

    public void onRestoreInstanceState(Parcelable parcelable) {
        if (!(parcelable instanceof PINText$SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        } else {
            PINText$SavedState savedstate = (PINText$SavedState) parcelable;
            super.onRestoreInstanceState(savedstate.getSuperState());
            // The bytes become a String in the platform default charset, and this setText clears
            // pinBytes before the text is applied.
            setText(new String(savedstate.pinBytes));
            return;
        }
    }

    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        PINText$SavedState savedstate = new PINText$SavedState(parcelable);
        // Stores a reference to the current buffer, not a copy.
        savedstate.pinBytes = pinBytes;
        return savedstate;
    }

    public void setText(CharSequence text,
            android.widget.TextView.BufferType type) {

        // The buffer is emptied before super.setText, so text set through any setText overload
        // starts from an empty buffer.
        pinBytes = new byte[0];
        super.setText(text, type);
    }

}
