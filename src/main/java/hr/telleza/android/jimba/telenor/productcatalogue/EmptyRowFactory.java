/*
 * Supplies a blank spacer row: it inflates the empty-row layout only when no recycled view is
 * given, returns any given view unchanged, and reports the row as disabled.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;

public final class EmptyRowFactory implements ListItem {
    @Override
    public final View bindView(Context context, View outgoingView, ViewGroup viewGroup) {
        if (outgoingView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            outgoingView = inflater.inflate(R.layout.layout_empty_row, viewGroup, false);
        }
        return outgoingView;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
