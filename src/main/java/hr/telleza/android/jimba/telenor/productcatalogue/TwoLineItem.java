/*
 * A list row that cannot be selected. It inflates list_item_two_line and fills it through a
 * TwoLineViewHolder, which reads the package-private title and subtitle directly.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.jimba.telenor.R;

public final class TwoLineItem extends InflatingItem {

    final CampaignProvisioningFragment owner;
    String title;
    String subtitle;

    public TwoLineItem(CampaignProvisioningFragment o, String title, String subtitle) {
        owner = o;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_item_two_line;
    }

    @Override
    protected ItemViewHolder createHolder() {
        return new TwoLineViewHolder(this);
    }

}
