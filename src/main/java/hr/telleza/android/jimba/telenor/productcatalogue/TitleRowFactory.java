/*
 * Section header row that shows a string resource as its title.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;

public final class TitleRowFactory implements ListItem {
    private final int titleRes;

    /**
     * Takes a string resource id, which is passed to setText on each bind.
     */
    public TitleRowFactory(int resourceId) {
        titleRes = resourceId;
    }

    @Override
    public final View bindView(Context context, View outgoingView, ViewGroup viewGroup) {
        TextView descriptionText;
        if (outgoingView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            outgoingView = inflater.inflate(R.layout.layout_section_row, viewGroup, false);
        }
        // The section-row layout's root must itself be a TextView, since the row view is cast
        // directly; a recycled view of another type would fail this cast.
        descriptionText = (TextView) outgoingView;
        descriptionText.setText(this.titleRes);
        return outgoingView;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
