/*
 * Placeholder list entry that shows a load-more label instead of an installment. It has no plan or
 * context, and it inflates its own layout when no view is recycled. Unlike installment rows, it is
 * enabled so it can be clicked.
 */
package hr.telleza.android.jimba.telenor.loans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.brarilor.R;

public final class LoadMoreItem extends InstallmentItem {
    
    protected LoadMoreItem() {
        super(null, 0, null);
    }

    @Override
    public View bindView(Context context, View view, ViewGroup parent) {
        if (view == null) 
            view = LayoutInflater.from(context).inflate(R.layout.list_more, parent, false);
        
        ((TextView) view).setText(R.string.load_more_x_items);
        
        return view;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
