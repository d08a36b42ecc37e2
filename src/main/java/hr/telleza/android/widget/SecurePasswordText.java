/*
 * An edit field that holds its value in a ByteSerializable secret and puts a SecureCharFilter at
 * the end of its input filters at construction. As in PasswordText, a key listener that is an
 * InputFilter is moved into the chain ahead of that filter, and the key listener is removed.
 * setText with a ByteSerializable stores it as the secret and shows a same-length placeholder. Any
 * other text is copied into a new secret and shown as given.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.utils.ByteSerializable;

public class SecurePasswordText extends FontEditText {
    protected ByteSerializable secret = ByteSerializable.create();

    /**
     * True only during the base setText call that shows the placeholder. The finally block resets
     * it even if that call throws.
     */
    boolean suppressFilter = false;

    /**
     * Static, so a change affects every instance.
     */
    protected static char maskChar = '*';

    public SecurePasswordText(Context context, AttributeSet attrs) {
        super(context, attrs);
        installFilters(context, attrs, android.R.attr.textViewStyle);
    }

    public SecurePasswordText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        installFilters(context, attrs, defStyle);
    }

    private void installFilters(Context context, AttributeSet attrs, int defStyle) {
        InputFilter[] filters = getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        // The secure filter goes after every filter already set, so it receives their output.
        newFilters[filters.length] = new SecureCharFilter(this);
        if (AppConstants.VERBOSE_LOG) for (InputFilter filter : getFilters()) {
            Log.d("View", "OLD Filter: " + filter.toString());
        }

        KeyListener keys = getKeyListener();
        if (keys != null) {
            // a filtering key listener moves into the filters, ahead of the secure filter
            if (keys instanceof InputFilter) {
                InputFilter[] nextFilters = new InputFilter[newFilters.length + 1];
                System.arraycopy(newFilters, 0, nextFilters, 0, newFilters.length);
                // Swaps so the key listener takes the second-to-last slot and the secure filter
                // stays last. With one prior filter the chain becomes filter, key listener, secure
                // filter.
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
        // Reports the secret's length, not the length of the displayed placeholder.
        if (secret == null || secret.isEmpty())
            return 0;

        return secret.length();
    }

    /**
     * Return the text that TextView is displaying as an Editable object. If the
     * text is not editable, a new Editable is created and returned.
     */
    public Editable getText() {
        return super.getText();
    }

    /*
     * This implementation masks the display whilst preserving a copy of the
     * original data.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text instanceof ByteSerializable) {
            // Only a different previous secret is wiped, so passing the current secret again keeps
            // its data.
            if (secret != null && secret != text) {
                secret.wipe();
            }

            secret = (ByteSerializable) text;

            final ByteSerializable testData;
            // An empty value is replaced by fresh instances. Otherwise the placeholder is built
            // from '0' and the secret's length, so a five-character secret shows a five-character
            // placeholder.
            if (secret.isEmpty()) {
                testData = ByteSerializable.create();
                secret = ByteSerializable.create();
            } else {
                testData = ByteSerializable.create().append('0', text.length());
            }

            try {
                suppressFilter = true;
                super.setText(testData, BufferType.NORMAL);
            } finally {
                suppressFilter = false;
            }
        } else {
            // The previous secret is wiped before a new one is made from the plain text. The base
            // class then shows that text unmasked, with the type passed in.
            if (secret != null) {
                secret.wipe();
            }
            secret = ByteSerializable.fromString(text);

            super.setText(text, type);
        }
    }
}
