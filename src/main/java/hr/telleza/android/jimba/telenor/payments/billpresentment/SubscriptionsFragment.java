/*
 * Subscriptions tab: reload asks a BillSubscriptionListLoader for the subscription list, naming
 * this fragment's tag as handler, and onResult or onError then rebuild the list. bindViews sets up
 * the views and runs the first load; RefreshTabsRunnable calls reload again later, so reload needs
 * the views already bound.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.tipsandtricks.ScrollHideListener;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentSubscriptionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillSubscriptionListErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillSubscriptionListLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillSubscriptionResultHandler;

import java.util.ArrayList;

public class SubscriptionsFragment extends TelenorFragment implements
        BillSubscriptionListErrorHandler, BillSubscriptionResultHandler
{
    private TextView emptyView;
    private ListView listView;

    /**
     * Builds a new adapter on each call, one row per subscription, with the logo or initials taken
     * from its bill issuer, which must not be null.
     */
    private void showBills(ArrayList<BillPresentmentSubscriptionTN> subscriptions) {
        ItemAdapter adapter = new ItemAdapter(getActivity());

        for (BillPresentmentSubscriptionTN subscription : subscriptions) {
            Object logo = BillPresentmentItem.getProfileImageOrInitials(
                subscription.getBillIssuer().getPicture(), subscription.getBillIssuer().getName());
            adapter.addItem(new SubscriptionRowItem(this, subscription, logo));
        }

        listView.setAdapter(adapter);
    }

    @Override
    public final void onResult(ReducedResultHolderTN result) {
        // A null result counts as empty; the empty view stays unset here because reload cleared
        // it, so an empty success shows a blank list without the message.
        ArrayList<BillPresentmentSubscriptionTN> subscriptions = (result != null)
            ? TelenorUtils.toArrayList(result.getItems())
            : new ArrayList<BillPresentmentSubscriptionTN>();
        showBills(subscriptions);
    }

    @Override
    public final boolean onError(ClientException error) {
        // Returns true for every error; a server error shows a dialog and leaves the list as it
        // was, and any other error clears the list and shows the empty message.
        if (ErrorCodes.isServerError(error.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(),
                getString(R.string.service_error_title),
                getString(R.string.service_error_message));
        } else {
            showBills(new ArrayList<BillPresentmentSubscriptionTN>());
            listView.setEmptyView(emptyView);
        }

        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.product_detail_fragment;
    }

    @Override
    protected final void bindViews(View rootView) {
        emptyView = (TextView)rootView.findViewById(R.id.empty_list_view);
        emptyView.setText(R.string.payments_all_subscriptions_empty);

        listView = (ListView)rootView.findViewById(R.id.list);
        listView.setOnItemClickListener(new SubscriptionClickListener(this));
        listView.setOnScrollListener(new ScrollHideListener(R.id.action_button));
        reload();
    }

    public final void reload() {
        // Detaching the empty view first keeps the empty message hidden while the new load runs.
        listView.setEmptyView(null);
        // The same arguments go out on every reload.
        new BillSubscriptionListLoader()
            .withResultHandler(getTag())
            .withErrorHandler(getTag())
            .withSearch("", "", new ArrayList<>(), 50, 1, "", "")
            .execute(getFragmentManager());
    }
}
