/*
 * Fragment listing the incomes of one account, loaded with the filters kept in its arguments
 * bundle. loadTransactions builds the query from those arguments and starts a loader, and onResult
 * replaces the list adapter with one row per returned income. A load runs on attach, again when
 * applyFilters swaps in new filter values, and again after a details screen opened by a row tap
 * returns RESULT_OK.
 */
package hr.telleza.android.jimba.telenor.remittance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.utils.StringUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FCYIncomeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FcyIncomesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FcyIncomesResultListener;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class RemittanceListFragment extends TelenorFragment implements AdapterView.OnItemClickListener, FcyIncomesResultListener {

    private ListView listView;
    private AccountTN account;

    final void loadTransactions() {
        // The account is re-read on every load, so onItemClick passes the account that the latest
        // query used.
        this.account = (AccountTN) this.getArguments().getParcelable(".ARGUMENT_ACCOUNT");
        String dateFrom = this.getArguments().getString(".ARGUMENT_FILTER_DATE_FROM");
        Calendar fromCal = null;
        if (dateFrom != null) {
            fromCal = FormatHelper.parseCalendar(dateFrom);
        } else {
            fromCal = Calendar.getInstance();
            // Without a start date the range begins 230 days before the current time, and without
            // an end date it ends at the current time.
            fromCal.add(Calendar.DATE, -230);
        }
        String dateTo = this.getArguments().getString(".ARGUMENT_FILTER_DATE_TO");
        Calendar toCal = null;
        if (dateTo != null) {
            toCal = FormatHelper.parseCalendar(dateTo);
        } else {
            toCal = Calendar.getInstance();
        }

        String statusCode = StringUtils.trimToNull(this.getArguments().getString(".ARGUMENT_FILTER_TRAN_TYPE"), false);
        String remitterName = StringUtils.trimToNull(this.getArguments().getString(".ARGUMENT_FILTER_SENDER"), false);

        String creditorNameId = "";
        String hasComment = "";
        // Only the first page of at most 50 incomes is requested, with empty creditor and comment
        // filters.
        Integer pageSize = 50;
        Integer pageNumber = 1;
        new FcyIncomesLoader().setParameters(this.account.getAccountNumber(), statusCode, fromCal, toCal, remitterName, pageSize, pageNumber, creditorNameId, hasComment).execute(this.getChildFragmentManager());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 matches the one onItemClick uses. A successful return from the details
        // screen posts a reload to a Handler on the current thread, so the reload runs after this
        // callback returns.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            (new Handler()).post(new RefreshRunnable(RemittanceListFragment.this));
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Loading here requires the arguments to hold the account already, because the query reads
        // its account number.
        this.loadTransactions();
    }

    @Override
    public final void onResult(ReducedResultHolderTN result) {
        List items = TelenorUtils.toArrayList(result.getItems());
        ItemAdapter adapter = new ItemAdapter(this.getActivity());

        FCYIncomeTN income;
        // The update clause adds each income after the body fetches it, so every returned income
        // becomes one TransactionItem in result order. An empty result leaves the adapter empty,
        // and the empty view then shows.
        for (Iterator iter = items.iterator(); iter.hasNext(); adapter.addItem(new TransactionItem(income))) {
            income = (FCYIncomeTN) iter.next();
        }

        this.listView.setAdapter(adapter);
    }

    @Override
    protected final void bindViews(View view) {
        this.listView = (ListView) view.findViewById(R.id.listView);
        // An empty adapter is set at once, so the list shows the empty view with its
        // no-remittances text until the first result arrives.
        this.listView.setAdapter(new ItemAdapter(this.getActivity()));
        this.listView.setOnItemClickListener(this);
        this.listView.setDivider(null);
        View emptyView = view.findViewById(R.id.empty_view);
        this.listView.setEmptyView(emptyView);
        ((TextView) emptyView).setText(R.string.text_no_remittances);
    }

    public final void applyFilters(Bundle filters) {
        // All four filter keys are removed before putAll, so a filter absent from the new bundle
        // falls back to its default, such as the 230-day start, instead of keeping its old value.
        this.getArguments().remove(".ARGUMENT_FILTER_DATE_FROM");
        this.getArguments().remove(".ARGUMENT_FILTER_DATE_TO");
        this.getArguments().remove(".ARGUMENT_FILTER_SENDER");
        this.getArguments().remove(".ARGUMENT_FILTER_TRAN_TYPE");
        this.getArguments().putAll(filters);
        this.loadTransactions();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        TransactionItem item = (TransactionItem) parent.getItemAtPosition(position);
        Intent intent = new Intent(this.getActivity(), RemittanceDetailsActivity.class);
        intent.putExtra(".ARGUMENT_ACCOUNT", this.account);
        // Request code 20 routes the details screen's result back to onActivityResult.
        intent.putExtra(".remittance", item.income);
        this.startActivityForResult(intent, 20);
    }
}
