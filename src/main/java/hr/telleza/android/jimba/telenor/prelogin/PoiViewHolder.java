/*
 * Fills one list row from a PoiListItem: the icon, a name-and-address line, and a city-and-type
 * line. initView caches the row's views and bindItem writes into them, so initView must run before
 * bindItem.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;

/** A view holder for POI list items. */
final class PoiViewHolder implements ItemViewHolder {
    private ImageView iconView;
    private TextView nameView;
    private TextView detailView;
    private View view;
    /**
     * Item given at construction; bindItem uses its argument instead.
     */
    final PoiListItem item;

    /**
     * Constructs a new instance for the given item.
     *
     * @param item the list item whose views will be managed and updated by this holder
     */
    PoiViewHolder(PoiListItem item) {
        this.item = item;
    }

    @Override
    public void initView(final View view) {
        this.view = view;
        this.iconView = view.findViewById(R.id.icon);
        this.nameView = view.findViewById(R.id.name);
        this.detailView = view.findViewById(R.id.detail);
    }

    @Override
    public void bindItem(final InflatingItem item) {
        PoiListItem listItem = (PoiListItem) item;
        // The icon is set as the view's background, not as its image content.
        this.iconView.setBackgroundResource(listItem.iconRes);

        // Example: the name "Main" and the address "X 1" give "Main | X 1"; a null or empty name
        // gives just the address.
        String aux =
                listItem.poi.getName() != null && !listItem.poi.getName().isEmpty() ?
                        listItem.poi.getName() + " | " :
                        "";

        aux +=
                PoiGeoUtil.formatAddress(listItem.poi.getAddress());
        this.nameView.setText(aux);
        // Requires a non-null address. The second line joins the city and the POI type label, e.g.
        // "City | label", using the context of the view cached in initView.
        this.detailView.setText(listItem.poi.getAddress().getCity() + " | " + PoiGeoUtil.getPoiTypeLabel(view.getContext(), listItem.poi.getLabel()));
    }

}
