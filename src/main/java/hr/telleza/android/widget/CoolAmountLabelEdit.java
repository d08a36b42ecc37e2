package hr.telleza.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import hr.telleza.android.R;

/**
 * CoolAmountEdit that regroups the typed amount as the text changes and marks its focus with the
 * cool edit backgrounds.
 */
public class CoolAmountLabelEdit extends CoolAmountEdit {

    /**
     * True while typed text is regrouped; false while formatValue itself sets the text.
     */
    boolean formatting = true;

    public CoolAmountLabelEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoolAmountLabelEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.cool_edit_text_h_default);
        setOnFocusChangeListener(new CoolAmountLabelFocusListener(this));
        addTextChangedListener(new CoolAmountLabelTextWatcher(this));
    }

    /**
     * Regroups a whole amount, so "12345" becomes "12.345". Text with a decimal comma, and text
     * that is not a number, stay as they are.
     */
    final void formatValue() {
        String text = getText().toString();
        if (text.length() == 0 || text.indexOf(',') != -1) {
            return;
        }
        long value;
        try {
            value = Long.parseLong(text.replace(".", ""));
        } catch (NumberFormatException e) {
            return;
        }
        formatting = false;
        setAmount(value);
        formatting = true;
        setSelection(length());
    }

    /**
     * Shows the message as the field's error; null clears it.
     */
    public final void showError(String message) {
        setError(message);
        if (message != null) {
            requestFocus();
        }
    }
}
