/*
 * Shows paged, month-grouped currency exchange transactions and lets the user filter them and page
 * through them. reloadTransactions builds the query parameters from the last FilterData returned
 * by the filter screen or, when there is no filter, from the selected or current account.
 * fetchTransactions then starts the loader for the current pageNumber. handleResult takes the page
 * back, overwrites pageNumber and pageCount from it, shows or hides the footer pagination controls
 * and replaces the adapter. pageNumber and adapter are package-private because the Prev, Next and
 * child-click listeners read or change them before calling back into the fragment.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.transactions.FilterData;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyExchangeListLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyExchangeListResultHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public final class CurrencyExchangeTransactionsFragment extends TelenorFragment implements CurrencyExchangeListResultHandler {
    /**
     * Null means no filter has been chosen. Reloads then use the account default instead of filter
     * values.
     */
    private FilterData filterData;
    /**
     * A 1-based page index that the page listeners step up or down. handleResult replaces it with
     * the page the result reports.
     */
    int pageNumber;
    /**
     * Set from the result's total pages, and 0 when the query matched nothing.
     */
    private int pageCount;
    private ExpandableListView transactionsList;
    /**
     * A new adapter is built for every result. ChildClickListener reads it to find the tapped
     * transaction.
     */
    TransactionsAdapter adapter;
    private TextView emptyView;
    private TextView prevButton;
    private TextView nextButton;
    private TextView pageLabel;

    public CurrencyExchangeTransactionsFragment() {
        pageNumber = 1;
        pageCount = 1;
        filterData = null;
    }

    /**
     * Reads the current pageNumber, so callers must set it before calling. Page size is fixed at
     * 10, sorted descending by value date. The merchant (the filter's to-currency) is sent as the
     * purchased currencies, the currency as the source currencies.
     */
    private void fetchTransactions(Calendar dateFrom, Calendar dateTo, Double amountFrom, String currency, Double amountTo, String merchant,
                                   String description, String status) {
        // A null currency becomes an empty list rather than a list holding null.
        ArrayList currencies = currency == null ? new ArrayList() : new ArrayList(Arrays.asList(currency));
        // The merchant is wrapped the same way, so a null merchant gives an empty list.
        ArrayList amounts = merchant == null ? new ArrayList() : new ArrayList(Arrays.asList(merchant));
        new CurrencyExchangeListLoader().setFilters("executed", null, null, amountFrom, amountTo, dateFrom, dateTo, amounts, currencies, description, status, Integer.valueOf(10), Integer.valueOf(pageNumber), "Desc", "ValueDate")
                .setResultHandlerName(getTag()).execute(getFragmentManager());
    }

    /**
     * Called on attach, after a filter is applied and after each page change. It always sends the
     * current pageNumber.
     */
    final void reloadTransactions() {
        Calendar dateFrom;
        Calendar dateTo;
        Double amountFrom;
        String currency;
        Double amountTo;
        String merchant;
        String description;
        String status;

        if (filterData == null) {
            AccountTN account;
            // A selected account takes priority, and the session's current account is only the
            // fallback.
            if (AccountHelper.getSelectedAccount() != null) {
                account = AccountHelper.getSelectedAccount();
            } else {
                account = UserSession.requireSession().getCurrentAccount();
            }

            dateFrom = null;
            dateTo = null;
            amountFrom = null;
            currency = null;
            amountTo = null;
            merchant = null;
            // With no account at all, an empty string is passed rather than null.
            description = account != null ? account.getAccountNumber() : "";
            status = null;
        } else {
            dateFrom = filterData.getDateFrom();
            dateTo = filterData.getDateTo();
            // A zero bound counts as "no bound", so an amountFrom of 0.0 is sent as null.
            // getAmountFrom must be non-null, because doubleValue is called on it.
            amountFrom = filterData.getAmountFrom().doubleValue() == 0 ? null : filterData.getAmountFrom();
            currency = filterData.getCurrency();
            // The upper bound follows the same rule: an amountTo of 0.0 is sent as null.
            amountTo = filterData.getAmountTo().doubleValue() == 0 ? null : filterData.getAmountTo();
            merchant = filterData.getMerchant();
            description = filterData.getDescription();
            status = filterData.getStatus();
        }

        fetchTransactions(dateFrom, dateTo, amountFrom, currency, amountTo, merchant, description, status);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10 is the request code used when opening the filter screen
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            // pageNumber is reset here, so the reload with the new filter asks for the first page.
            pageNumber = 1;
            // If the extra is missing, this yields null, and the reload falls back to the account
            // default.
            filterData = data.getParcelableExtra("rs.brarilor.EXCHANGE_FILTER_DATA");
            reloadTransactions();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each attach starts a load of the current page with the current filter.
        reloadTransactions();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This menu supplies the action_filter item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.currency_transactions_list, menu);
    }

    @Override
    public final void handleResult(ResultHolderTN result) {
        ArrayList items;

        if (result.getTotalCount() == 0) {
            // The string is formatted with an empty argument, and the message only replaces the
            // list once it is registered as the empty view.
            emptyView.setText(getString(R.string.currency_exchange_empty_list, new Object[]{""}));
            transactionsList.setEmptyView(emptyView);
        }

        int newPageNumber = result.getPageNumber();
        int pageCount = result.getTotalPages();

        // Trusting the reported page keeps later Prev and Next steps relative to the page actually
        // loaded.
        pageNumber = newPageNumber;
        this.pageCount = pageCount;
        // The footer views are null until bindViews has run, so each control is checked first.
        if (this.prevButton != null) {
            if (pageNumber <= 1) {
                this.prevButton.setVisibility(View.GONE);
            } else {
                this.prevButton.setVisibility(View.VISIBLE);
            }
        }

        if (nextButton != null) {
            // Next is hidden on the last page and when there are no pages. For example, page 3 of
            // 3 hides it and page 2 of 3 shows it.
            if (pageNumber == this.pageCount || this.pageCount == 0) {
                nextButton.setVisibility(View.GONE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
            }
        }

        if (pageLabel != null) {
            // The && binds tighter than ||, so the label is hidden for a single page (1 of 1) or
            // no pages. Otherwise it shows text such as "2/5".
            if (pageNumber == 1 && this.pageCount == 1 || this.pageCount == 0) {
                pageLabel.setVisibility(View.GONE);
            } else {
                pageLabel.setVisibility(View.VISIBLE);
                pageLabel.setText(pageNumber + "/" + this.pageCount);
            }
        }

        if (result != null) {
            items = TelenorUtils.toArrayList(result.getItems());
        } else {
            items = new ArrayList();
        }

        // Rebuilding the adapter groups the new page's items by month from scratch.
        adapter = new TransactionsAdapter(getActivity(), items);
        transactionsList.setAdapter(adapter);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The base class gets the first chance to handle the item.
        if (super.onOptionsItemSelected(item)) {
            return true;
        } else {
            switch (item.getItemId()) {
                case R.id.action_filter:
                    // Request code 10 must match the check in onActivityResult, or the chosen
                    // filter is ignored.
                    startActivityForResult(new Intent(getActivity(), CurrencyTransactionsFilterActivity.class), 10);
                    return true;
                default:
                    return false;
            }
        }
    }

    @Override
    protected final void bindViews(View view) {
        getActivity().setTitle(R.string.currency_purchase_menu_title);
        transactionsList = (ExpandableListView) view.findViewById(R.id.list_view);
        // Reattaches any adapter from an earlier result when the view is rebuilt. Before the first
        // result this is still null.
        transactionsList.setAdapter(adapter);
        emptyView = (TextView) view.findViewById(R.id.empty_list_view_text);
        View paginationView = getActivity().getLayoutInflater().inflate(R.layout.pagination_controls, transactionsList, false);
        // The footer is added as not selectable, so the pagination row never takes list selection.
        transactionsList.addFooterView(paginationView, null, false);
        prevButton = (TextView) paginationView.findViewById(R.id.prev_button);
        nextButton = (TextView) paginationView.findViewById(R.id.next_button);
        pageLabel = (TextView) paginationView.findViewById(R.id.page_number);
        prevButton.setOnClickListener(new PrevPageListener(this));
        nextButton.setOnClickListener(new NextPageListener(this));
        // All three listeners keep this fragment and act on its pageNumber and adapter.
        transactionsList.setOnChildClickListener(new ChildClickListener(this));
    }

    @Override
    protected final int getLayoutId() {
        // This layout must contain list_view and empty_list_view_text, which bindViews looks up.
        return R.layout.list_view_wrapped_with_pagination;
    }
}
