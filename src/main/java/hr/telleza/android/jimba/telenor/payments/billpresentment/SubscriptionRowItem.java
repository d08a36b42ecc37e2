/*
 * A tappable subscriptions-tab entry pairing one subscription with its issuer's logo or initials;
 * each view gets its own SubscriptionRowHolder.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentSubscriptionTN;
import hr.telleza.android.jimba.telenor.R;

public final class SubscriptionRowItem extends InflatingItem {
    final SubscriptionsFragment owner;
    BillPresentmentSubscriptionTN subscription;
    // Either the issuer's initials (String) or its picture (Bitmap)
    Object logo;

    public SubscriptionRowItem(
        SubscriptionsFragment owner, BillPresentmentSubscriptionTN subscription, Object logo) {
        this.owner = owner;
        this.subscription = subscription;
        this.logo = logo;
    }

    /**
     * Reports the row as enabled; the fragment sets an item click listener that opens the details
     * screen.
     */
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.subscription_row_item;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new SubscriptionRowHolder(this);
    }
    
    /**
     * Read by the click listener to put the id into the details intent.
     */
    public final String getSubscriptionId() {
        return subscription.getSubscriptionId();
    }
}
