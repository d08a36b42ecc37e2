/*
 * List row for a text field described by a TextboxFieldTN, showing its label and placeholder and
 * exposing the input view through getInput.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.FontEditText;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.TextboxFieldTN;

public final class TextboxRowFactory implements ListItem {
    private final TextboxFieldTN field;
    private FontEditText input;

    public TextboxRowFactory(TextboxFieldTN field) {
        this.field = field;
    }

    @Override
    public final View bindView(Context context, View outgoingView, ViewGroup viewGroup) {
        View incomingView;
        LayoutInflater inflater;
        if (outgoingView == null) {
            // The template picks the layout only when a new view is inflated: "jmbg" and "amount",
            // matched ignoring case, get their own layouts, and a null or any other template, such
            // as "email", gets the plain textbox layout. A recycled view keeps the layout it was
            // inflated with, so all three layouts must hold fieldLabel and fields_input views of
            // the types assigned here.
            if (this.field.getTemplate() != null && this.field.getTemplate().equalsIgnoreCase(FieldType.JMBG.toString())) {
                inflater = LayoutInflater.from(context);
                incomingView = inflater.inflate(R.layout.layout_jmbg_row, viewGroup, false);
            } else if (this.field.getTemplate() != null && this.field.getTemplate().equalsIgnoreCase(FieldType.AMOUNT.toString())) {
                inflater = LayoutInflater.from(context);
                incomingView = inflater.inflate(R.layout.layout_amount_row, viewGroup, false);
            } else {
                inflater = LayoutInflater.from(context);
                incomingView = inflater.inflate(R.layout.layout_textbox_row, viewGroup, false);
            }
        } else {
            incomingView = outgoingView;
        }
        FontTextView textView = incomingView.findViewById(R.id.fieldLabel);
        textView.setText(this.field.getLabelText());
        // Points input at the view of the most recent bind; getInput returns null before the first
        // bind.
        input = incomingView.findViewById(R.id.fields_input);
        input.setHint(this.field.getPlaceholderText());
        return incomingView;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public final TextboxFieldTN getField() {
        return field;
    }

    public final FontEditText getInput() {
        return input;
    }
}
