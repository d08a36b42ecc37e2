/*
 * An edit field that appends a PasswordFilter to its input filters at construction and reports its
 * length from a secret byte array instead of from the displayed text. A key listener that is also
 * an InputFilter is moved into the filter chain, and the key listener itself is removed while the
 * input type is kept. Saved state carries the secret bytes in a PasswordText$SavedState, and
 * restoring that state sets them back as text.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.Log;

import hr.telleza.android.AppConstants;

public class PasswordText extends FontEditText {
    /**
     * Starts empty, so length() reports 0; each setText call resets it to an empty array.
     */
    byte[] secret = new byte[0];

    public PasswordText(Context context, AttributeSet attrs) {
        super(context, attrs);
        installFilters(context, attrs, android.R.attr.textViewStyle);
    }


    public PasswordText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        installFilters(context, attrs, defStyle);
    }

    private void installFilters(Context context, AttributeSet attrs, int defStyle) {
        InputFilter[] filters = getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        // The password filter goes after every filter already set, so it receives their output.
        newFilters[filters.length] = new PasswordFilter(this);
        if (AppConstants.VERBOSE_LOG) for (InputFilter filter : getFilters()) {
            Log.d("View", "OLD Filter: " + filter.toString());
        }

        KeyListener keys = getKeyListener();
        if (keys != null) {
            // a filtering key listener moves into the filters, ahead of the password filter
            if (keys instanceof InputFilter) {
                InputFilter[] nextFilters = new InputFilter[newFilters.length + 1];
                System.arraycopy(newFilters, 0, nextFilters, 0, newFilters.length);
                // Swaps so the key listener takes the second-to-last slot and the password filter
                // stays last. With two prior filters the chain becomes filter, filter, key
                // listener, password filter.
                InputFilter lastFilter = nextFilters[newFilters.length - 1];
                nextFilters[newFilters.length - 1] = (InputFilter) keys;
                nextFilters[newFilters.length] = lastFilter;
                newFilters = nextFilters;
            }
            // Clearing the key listener may change the input type, so the type is read first and
            // set back afterwards.
            int inputType = getInputType();
            setKeyListener(null);
            setInputType(inputType);
        }
        setFilters(newFilters);
        if (AppConstants.VERBOSE_LOG) for (InputFilter filter : getFilters()) {
            Log.d("View", "Filter: " + filter.toString());
        }
    }

    @Override
    public int length() {
        // Counts the secret bytes, not the characters shown in the field.
        return secret.length;
    }

    /**
     * Return the text that TextView is displaying as an Editable object. If the
     * text is not editable, a new Editable is created and returned.
     */
    @Override
    @Deprecated
    public Editable getText() {
        return super.getText();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof PasswordText$SavedState))
            super.onRestoreInstanceState(state);
        else {
            PasswordText$SavedState savedState = (PasswordText$SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // new String decodes the saved bytes with the platform default charset.
            setText(new String(savedState.savedSecret));
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        PasswordText$SavedState savedState = new PasswordText$SavedState(parcelable);
        savedState.savedSecret = secret;
        return savedState;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Any text set on the field, including a restored secret, discards the stored bytes before
        // the base class shows it.
        secret = new byte[0];
        super.setText(text, type);
    }
}
