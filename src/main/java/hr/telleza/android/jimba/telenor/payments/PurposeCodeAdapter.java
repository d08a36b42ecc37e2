/*
 * Spinner adapter for PurposeCodeTN items. Each item shows its code, followed by its description
 * when one exists. The closed view and the dropdown use the same TextView layout, reusing a given
 * view or inflating a new one.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PurposeCodeTN;

import hr.telleza.android.jimba.telenor.R;
import java.util.ArrayList;
import java.util.List;

public final class PurposeCodeAdapter extends ArrayAdapter {
    private Context context;
    private List items;

    /**
     * The resource argument is ignored and the fixed layout is used instead; its root must be a
     * TextView.
     */
    public PurposeCodeAdapter(Context context, int resource, ArrayList items) {
        super(context, R.layout.monthly_transactions_fragment_2, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // Counts from the stored list, which is the same list handed to the superclass.
        return this.items.size();
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup parent) {
        View actualView = view;
        if (actualView == null) {
            actualView = LayoutInflater.from(this.context).inflate(R.layout.monthly_transactions_fragment_2, parent, false);
        }
        PurposeCodeTN code = (PurposeCodeTN) this.items.get(position);
        // Dropdown labels are trimmed, while labels in the closed view are not. Example: code A1
        // with an empty description gives "A1 -" here and "A1 - " in getView; a null description
        // gives just A1.
        String label = code.getCodeDescription() != null ? (code.getCode() + " - " + code.getCodeDescription()).trim() : code.getCode();
        TextView textView = (TextView) actualView;
        textView.setText(label);
        return textView;
    }

    @Override
    public final Object getItem(int position) {
        return (PurposeCodeTN) this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are the positions, so an item's id changes if the list is reordered.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View resultView = convertView;
        if (resultView == null) {
            resultView = LayoutInflater.from(this.context).inflate(R.layout.monthly_transactions_fragment_2, parent, false);
        }
        PurposeCodeTN code = (PurposeCodeTN) this.items.get(position);
        String label = code.getCodeDescription() != null ? code.getCode() + " - " + code.getCodeDescription() : code.getCode();
        TextView textView = (TextView) resultView;
        textView.setText(label);
        return textView;
    }
}
