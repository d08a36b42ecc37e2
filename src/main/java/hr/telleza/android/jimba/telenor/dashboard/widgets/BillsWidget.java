/*
 * Shows up to three unpaid bills on the dashboard, each in its own slot view, or an empty message
 * when there are none. A loader is started on resume, and its result is stored in bills. The
 * loader is then destroyed and run is posted to a Handler, which refreshes the slots and hides the
 * loading view. Tapping a slot opens invoice details for the bill kept in that slot's tag.
 * bindViews also refreshes the slots when bills were already loaded before the view was rebuilt.
 */
package hr.telleza.android.jimba.telenor.dashboard.widgets;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.payments.billpresentment.BillPresentmentItem;
import hr.telleza.android.jimba.telenor.payments.billpresentment.BillPresentmentViewHolder;
import hr.telleza.android.jimba.telenor.payments.billpresentment.InvoiceDetailsActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentBillTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillPresentmentListTask;

import java.util.ArrayList;

public class BillsWidget extends TelenorFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks, Runnable {
    /**
     * Raw list of bill objects. It stays null until the first load with a value, and keeps its old
     * contents when a later load returns no value.
     */
    private ArrayList bills;
    /**
     * Three slot views created in bindViews; updateBillViews fills them in order.
     */
    private View[] billViews;
    private View billsContainer;
    private TextView emptyText;
    private View loadingView;

    private void bindBillView(View billView, BillPresentmentBillTN bill) {
        BillPresentmentItem item = new BillPresentmentItem(bill,
                BillPresentmentItem.getProfileImageOrInitials(bill.getBillIssuer().getName(),
                        bill.getNickname()), getActivity());
        BillPresentmentViewHolder billViewHolder = new BillPresentmentViewHolder();
        billViewHolder.initView(billView);
        billViewHolder.bindBill(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loader id 0 is only created when none exists. Because onLoadFinished destroys it, each
        // resume after a finished load starts a new request.
        if (LoaderManager.getInstance(this).getLoader(0) == null) {
            LoaderManager.getInstance(this).initLoader(0, null, this);
        }
    }

    private void updateBillViews() {
        boolean visible = true;
        // With 2 bills, the container shows, the empty text hides, slots 0 and 1 are bound and
        // clickable, and slot 2 becomes INVISIBLE, keeping its space in the layout.
        billsContainer.setVisibility(bills.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        TextView textView = emptyText;
        if (bills.size() != 0) {
            visible = false;
        }
        textView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        for (int i = 0; i < this.billViews.length; i++) {
            if (bills.size() > i) {
                BillPresentmentBillTN bill = (BillPresentmentBillTN) bills.get(i);
                bindBillView(this.billViews[i], bill);
                // onClick reads this tag to know which bill was tapped.
                billViews[i].setTag(bill);
                billViews[i].setOnClickListener(this);
                billViews[i].setVisibility(View.VISIBLE);
            } else {
                billViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public Loader onCreateLoader(int i, Bundle args) {
        ArrayList<String> list = new ArrayList<>();
        // Only bills with the not-paid status are requested.
        list.add("not-paid");
        // Shows the loading view as the request starts; run hides it again whatever the result.
        loadingView.setVisibility(View.VISIBLE);
        return new BillPresentmentListTask(getActivity(), "", "", list, 3, 1, "", "");
    }

    @Override
    public void onLoadFinished(Loader objectLoaderResult, Object data) {
        TaskResult result = (TaskResult) data;
        // The loader is destroyed as soon as it delivers, so the null check in onResume lets the
        // next resume start a fresh request.
        LoaderManager.getInstance(this).destroyLoader(objectLoaderResult.getId());
        if (result.getValue() != null) {
            bills = TelenorUtils.toArrayList(((ResultHolderTN) result.getValue()).getItems());
        }
        // The view update is posted to this thread's Handler rather than run inline, so it happens
        // after this callback returns.
        new Handler().post(this);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // the loader is destroyed as soon as it delivers, nothing to release
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dashboardwidget_bills;
    }

    @Override
    protected void bindViews(View view) {
        billsContainer = view.findViewById(R.id.bills_area);
        loadingView = view.findViewById(R.id.loading);
        emptyText = (TextView) view.findViewById(R.id.message_for_user);
        emptyText.setText(R.string.bill_presentment_list_empty_msg);
        billViews = new View[3];
        billViews[0] = view.findViewById(R.id.bill_view_1);
        billViews[1] = view.findViewById(R.id.bill_view_2);
        billViews[2] = view.findViewById(R.id.bill_view_3);
        if (bills != null) {
            updateBillViews();
        }
    }

    @Override
    public void onClick(View v) {
        BillPresentmentBillTN billTN = (BillPresentmentBillTN) v.getTag();
        Intent intent = new Intent(getActivity(), InvoiceDetailsActivity.class);
        intent.putExtra("EXTRA_SELECTED_BILL", billTN);
        intent.putExtra("fromDashboard", true);
        startActivity(intent);
    }

    @Override
    public void run() {
        // Skips the refresh when no bills have been loaded or the slots are not bound yet; the
        // loading view is hidden in either case.
        if (bills != null && billViews != null) {
            updateBillViews();
        }

        loadingView.setVisibility(View.GONE);
    }
}
