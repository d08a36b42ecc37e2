/*
 * Shows the user's unpaid bills. bindViews wires the list and calls loadBills, which starts a
 * BillPresentmentListLoader named by this fragment's tag, and the loader answers in onResult by
 * building a fresh adapter of BillPresentmentItem rows. Tapping a row opens the details screen
 * through BillItemClickListener. A RESULT_OK for request code 1 reloads the list.
 */
package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.tipsandtricks.ScrollHideListener;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentBillTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillPresentmentListLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillPresentmentListener;

import java.util.ArrayList;

public class BillPresentmentListFragment extends TelenorFragment implements BillPresentmentListener {
    private TextView titleView;
    private ListView listView;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one BillItemClickListener starts the details screen with.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            loadBills();
        }
    }

    @Override
    public final void onResult(ResultHolderTN resultHolderTN) {
        ItemAdapter itemAdapter = new ItemAdapter(getActivity());
        ArrayList bills;
        // A null result is treated as an empty list.
        if (resultHolderTN != null) {
            bills = TelenorUtils.toArrayList(resultHolderTN.getItems());
        } else {
            bills = new ArrayList<BillPresentmentBillTN>();
        }
        // The title view becomes the empty view only for an empty result; loadBills unsets it
        // before each request.
        if (bills.size() == 0) {
            listView.setEmptyView(titleView);
        }
        for (BillPresentmentBillTN bill : (ArrayList<BillPresentmentBillTN>) bills) {
            // Each row's logo comes from its issuer's picture or, if that gives no bitmap, from
            // the initials of the bill's nickname, so getBillIssuer() must be non-null.
            itemAdapter.addItem(new BillPresentmentItem(bill, BillPresentmentItem.getProfileImageOrInitials(bill.getBillIssuer().getPicture(), bill.getNickname()), getActivity()));
        }
        // Each result installs a new adapter, so rows are never merged with those of an earlier
        // load.
        listView.setAdapter(itemAdapter);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.frag_upn_list;
    }

    @Override
    protected final void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.titleView);
        titleView.setText(R.string.activity_title_paybills);
        listView = (ListView) view.findViewById(R.id.pullList);
        listView.setOnItemClickListener(new BillItemClickListener(this));
        listView.setOnScrollListener(new ScrollHideListener(R.id.frameLayout));
        loadBills();
    }

    public final void loadBills() {
        ArrayList<String> paymentStatus = new ArrayList<String>();
        paymentStatus.add("not-paid");
        listView.setEmptyView(null);
        // Requests only bills with the status "not-paid" and names this fragment's tag as the
        // result handler.
        new BillPresentmentListLoader().withResultHandlerName(getTag()).withArguments("",  "", paymentStatus, 50, 1, "", "").execute(getFragmentManager());
    }
}
