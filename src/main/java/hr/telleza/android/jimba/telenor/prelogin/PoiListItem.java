package hr.telleza.android.jimba.telenor.prelogin;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.FilterableItem;
import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.lbs.TelenorPOI;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;

import java.util.List;

/** A single item in the list of ATMs/branches. */
final class PoiListItem extends InflatingItem implements FilterableItem {

    /*package*/ TelenorPOI poi;

    /** Reference to the icon to be displayed next to this item. Used in {@link PoiViewHolder}. */
    /*package*/  int iconRes;

    /**
     * Creates a new instance for the given ATM/branch location.
     *
     * @param iconRes the icon to be displayed next to the ATM's name
     * @param poi     the ATM / branch
     */
    PoiListItem(final int iconRes, final TelenorPOI poi) {
        this.iconRes = iconRes;
        this.poi = poi;
    }

    /**
     * Matches when the criterion occurs in the name, the formatted address or the city. The filter
     * list argument is ignored. Needs a non-null address, which populateList guarantees.
     */
    @Override
    public boolean matches(final CharSequence searchCriterion, final List unusedFilter) {
        return FilterableAdapter.containsAny(searchCriterion,
                poi.getName(),
                PoiGeoUtil.formatAddress(poi.getAddress()),
                poi.getAddress().getCity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_item_pre_login_poi;
    }

    @Override
    protected ItemViewHolder createHolder() {
        return new PoiViewHolder(this);
    }

    /**
     * Every POI row is clickable and opens the details screen.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

}
