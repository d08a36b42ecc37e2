/*
 * Shows one row of the application status list, inflating or reusing a status layout. The visible
 * flag decides whether the row shows its title text or the subtitle view, and whether it is
 * enabled; the index is kept so callers can read it back.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.FontTextView;

final class ProductAppStatusItem implements ListItem {
    private String text;
    private boolean visible;
    private int index;
    private FontTextView subtitleView;
    private FontTextView titleView;
    final ProductApplicationStatusActivity activity;

    public ProductAppStatusItem(ProductApplicationStatusActivity activity, String title, boolean visible, int index) {
        this.activity = activity;
        this.text = title;
        this.visible = visible;
        this.index = index;
    }

    @Override
    public final boolean isEnabled() {
        return visible;
    }

    @Override
    public final View bindView(Context context, View convertView, ViewGroup viewGroup) {
        // Reuses a recycled row when the list passes one; otherwise it inflates without attaching,
        // and the list attaches the returned view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.profile_status, viewGroup, false);
        }

        titleView = convertView.findViewById(R.id.profile_status_title);
        subtitleView = convertView.findViewById(R.id.profile_status_text);
        // A recycled view may come from a hidden row whose title was set to GONE, so a visible row
        // hides the subtitle and shows the title again.
        if (visible) {
            subtitleView.setVisibility(View.GONE);
            if (titleView.getVisibility() == View.GONE) {
                titleView.setVisibility(View.VISIBLE);
            }
            titleView.setText(text);
        } else {
            // A hidden row shows the subtitle view with the text the layout gives it; this row's
            // text is not applied.
            titleView.setVisibility(View.GONE);
            subtitleView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public final int getIndex() {
        return index;
    }
}
