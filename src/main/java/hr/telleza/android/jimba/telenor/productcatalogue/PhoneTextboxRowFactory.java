/*
 * List row for a phone-number field that keeps the typed text in this object rather than in the
 * view, so the value survives list view recycling. Each bind points input at the current view,
 * swaps in a fresh TextboxTextWatcher that writes changes back into text, and attaches a new
 * PhonePrefixFocusListener.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.TextboxFieldTN;

public final class PhoneTextboxRowFactory implements ListItem {
    /**
     * The EditText of the most recent bind; the watcher and focus listener reach the view through
     * this field.
     */
    EditText input;
    final BaseProductFragment owner;
    private final TextboxFieldTN field;
    String text;

    PhoneTextboxRowFactory(BaseProductFragment owner, TextboxFieldTN field) {
        this.owner = owner;
        this.field = field;
    }

    @Override
    public final View bindView(Context context, View outgoingView, ViewGroup viewGroup) {
        View incomingView;
        LayoutInflater inflater;
        if (outgoingView == null) {
            inflater = LayoutInflater.from(context);
            incomingView = inflater.inflate(R.layout.layout_phone_row, viewGroup, false);
        } else {
            incomingView = outgoingView;
        }
        input = incomingView.findViewById(R.id.input);
        // The view tag holds the watcher from the previous bind; removing it stops a recycled view
        // from writing into another row's text.
        Object oldWatcher = input.getTag();
        if (oldWatcher instanceof TextWatcher) {
            input.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The old watcher is removed and the new one is not yet added, so restoring the saved text
        // here triggers neither.
        input.setText(this.text);
        input.setOnFocusChangeListener(new PhonePrefixFocusListener(this));
        TextboxTextWatcher watcher = new TextboxTextWatcher(this);
        input.addTextChangedListener(watcher);
        input.setTag(watcher);
        FontTextView text = incomingView.findViewById(R.id.fieldLabel);
        text.setText(this.field.getLabelText());
        return incomingView;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public final TextboxFieldTN getField() {
        return field;
    }

    /**
     * Null until the watcher first records a change.
     */
    public final String getText() {
        return text;
    }

    public final EditText getInput() {
        return input;
    }
}
