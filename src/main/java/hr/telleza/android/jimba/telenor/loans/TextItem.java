/*
 * Informational entry in the installment list that shows either the given text or, when that is
 * null, the string resource held in fallbackTextRes; it cannot be clicked.
 */
package hr.telleza.android.jimba.telenor.loans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.brarilor.R;

final class TextItem extends InstallmentItem {
    int fallbackTextRes;
    String text;
    Context context;

    public TextItem(String text, Context context) {
        super(null, 0, context);
        this.text = text;
        this.context = context;
    }

    @Override
    public View bindView(Context context, View view, ViewGroup parent) {
        // Inflates the info layout only when no recycled view is passed in; the root of that
        // layout is used directly as a TextView.
        if (view == null) 
            view = LayoutInflater.from(context).inflate(R.layout.list_info, parent, false);
        
        if (text == null)
            ((TextView) view).setText(fallbackTextRes);
        else
            ((TextView) view).setText(text);
        return view;
    }
    
    @Override
    public boolean isEnabled() {
        return false;
    }
}
