/*
 * A plain list item that shows one limit's title and description in a reused or newly inflated
 * row. It also keeps the LimitTN it describes for callers of getLimit.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitTN;

import rs.brarilor.R;

final class LimitInfoItem implements ListItem {

    final DailyLimitsFragment screen;

    private String title;
    private String subtitle;
    private LimitTN limit;
    private int viewType;

    public LimitInfoItem(DailyLimitsFragment screen, String title, String subtitle, LimitTN limit,
                         int viewType) {
        this.screen = screen;
        this.title = title;
        this.subtitle = subtitle;
        this.limit = limit;
        this.viewType = 1;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public boolean isEnabled() {
        // Unlike the device, document and folder rows, this row reports itself as enabled.
        return true;
    }

    public LimitTN getLimit() {
        return limit;
    }

    @Override
    public View bindView(Context context, View convertView, ViewGroup parent) {

        // Inflates only when there is no view to reuse. Passing false keeps the new view
        // unattached, so the list adds it itself.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.service_provider_inflatable, parent, false);
        }
        // The text views are looked up on every bind, since no holder is cached on the view.
        TextView textId = (TextView) convertView.findViewById(R.id.item_title);
        textId.setText(title);

        TextView descId = (TextView) convertView.findViewById(R.id.item_description);
        descId.setText(subtitle);
        return convertView;
    }
}
