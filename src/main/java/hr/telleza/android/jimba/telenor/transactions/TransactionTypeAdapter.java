/*
 * Spinner adapter over a list of TransactionFilter values. The closed spinner and its drop-down
 * each inflate their own layout and show the filter's label resource in the text1 view, reusing a
 * recycled view when one is given.
 */
package hr.telleza.android.jimba.telenor.transactions;

import hr.telleza.android.jimba.telenor.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;

import java.util.List;

public final class TransactionTypeAdapter extends ArrayAdapter {
    private Context context;
    private List<TransactionFilter> items;

    /**
     * The superclass is given the fixed transaction_type_adapter_2 layout. items is kept by
     * reference and read directly by every method, so changes to that list show up here.
     */
    public TransactionTypeAdapter(Context context, int resource, List<TransactionFilter> items) {
        super(context, R.layout.transaction_type_adapter_2, items);
        this.context = context;
        this.items = items;
    }

    /**
     * Typed access to the filter at a position; getItem returns the same object.
     */
    public final TransactionFilter getItemAt(int position) {
        return items.get(position);
    }

    public final int getCount() {
        return items.size();
    }

    /**
     * A recycled view is reused without inflating again, and only its text is reset.
     */
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.monthly_transactions_fragment_2, parent, false);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position).getLabelRes());
        return convertView;
    }

    public final Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Each item's id is simply its position.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.transaction_type_adapter, parent, false);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position).getLabelRes());
        return convertView;
    }
}
