/*
 * Opens the subscription details screen for the tapped row, passing its subscription id as an
 * extra. The activity starts it with request code 1, so the result goes to the activity, not to
 * the fragment.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SubscriptionClickListener implements AdapterView.OnItemClickListener {
    final SubscriptionsFragment owner;

    SubscriptionClickListener(SubscriptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        SubscriptionRowItem item = (SubscriptionRowItem)parent.getAdapter().getItem(pos);
        Intent intent = new Intent(owner.getActivity(), SubscriptionDetailsActivity.class);
        intent.putExtra("EXTRA_SELECTED_SUBSCRIPTION_ID",
            item.getSubscriptionId());
        owner.getActivity().startActivityForResult(intent, 1);
    }
}
