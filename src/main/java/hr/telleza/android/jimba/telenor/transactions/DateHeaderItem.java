/*
 * Non-clickable month heading row in the transaction list, drawn into a TextView layout. It passes
 * nulls to TransactionItem, so it holds no transaction.
 */
package hr.telleza.android.jimba.telenor.transactions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;

import java.util.List;

final class DateHeaderItem extends TransactionItem {

    int headerResId;
    String label;

    public DateHeaderItem(String label) {
        super(null, null, null,null,false);
        this.label = label;
    }

    @Override
    public final View bindView(Context context, View convertView, ViewGroup parent) {
        // Inflate xml in case convertView is null.
        View view;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_transaction_details_date_header, parent, false);
        } else
            view = convertView;

        // The string resource is used only when label is null.
        if (label == null)
            ((TextView) view).setText(headerResId);
        else
            ((TextView) view).setText(label);

        return view;
    }

    @Override
    public final boolean isEnabled() {

        return false;
    }


    /**
     * Returns true for any text and overrides the parent version, which would read the null
     * wrapper.
     */
    @Override public final boolean matches(CharSequence filter, List tokens) {

        return true;
    }
}
