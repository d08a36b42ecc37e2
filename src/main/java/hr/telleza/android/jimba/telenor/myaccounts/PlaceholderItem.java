/*
 * A transaction-list row with no transaction behind it that shows fixed placeholder text.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.transactions.TransactionItem;

import java.util.List;

public final class PlaceholderItem extends TransactionItem {
    final AccountTransactionsFragment tabs;
    public PlaceholderItem(AccountTransactionsFragment fragment) {
        // No data is passed to the base item; this row only draws text.
        super(null, null, null, null, false);
        tabs = fragment;
    }

    @Override
    public final View bindView(Context context, View v, ViewGroup container) {
        View view = v;
        if(v == null)
        {
            // A recycled view is reused; otherwise placeholder_item is inflated, and its root must
            // be a TextView for the cast below.
            view = LayoutInflater.from(context).inflate(R.layout.placeholder_item, container, false);
        }
        ((TextView)view).setText(R.string.placeholder_item_text);
        return view;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean matches(CharSequence text, List terms) {
        // Returns false for every text and term list, so this row is not matched by searches.
        return false;
    }
}
