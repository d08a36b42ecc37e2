/*
 * Shows a paged list of account or card transactions, requested through inherited request methods
 * and drawn by showTransactions into a FilterableAdapter, with month headings unless grouping is
 * switched off. The fragment arguments drive most choices: prepared transactions, a saved filter,
 * page size, type, payment type, standing order id and the BML flag. The paging listeners change
 * currentPage and request again; showTransactions then stores the returned page and page count and
 * sets the footer controls. A row click opens a details screen straight away, or fires a
 * TransactionDetailsRequest whose answer reaches onResult, which then opens the details screen.
 */
package hr.telleza.android.jimba.telenor.transactions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.cards.transactions.CardTransactionDetailsActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.templates.TemplateResultCallback;
import hr.telleza.android.jimba.telenor.payments.transactions.CreditType;
import hr.telleza.android.jimba.telenor.payments.transactions.PaymentType;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.transactions.wrappers.AccountTransactionWrapper;
import hr.telleza.android.jimba.telenor.transactions.wrappers.CardTransactionDetailsWrapper;
import hr.telleza.android.jimba.telenor.transactions.wrappers.CardTransactionWrapper;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.IDataObject;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionDetailsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionDetailsRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionDetailsResultHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Lists account or card transactions in pages of up to 10, optionally grouped under month headers
 * and filtered by the search field. A row click either opens a details screen or sends a details
 * request whose answer arrives in onResult or onTransactionDetailsError.
 */
public class TransactionsFragment extends BaseTransactionsFragment
        implements TextWatcher, AdapterView.OnItemClickListener, TransactionDetailsErrorHandler, TransactionDetailsResultHandler {

    protected RelativeLayout containerLayout;
    protected TextView titleView;
    protected TextView subtitleView;
    protected ListView listView;
    protected TextView emptyView;
    protected TextView previousPageButton;
    protected TextView nextPageButton;
    protected TextView pageIndicator;
    private TextView searchField;
    protected String transactionType;
    private FilterableAdapter adapter;
    /**
     * 1-based page number shared with the page listeners, which change it before they request
     * again.
     */
    int currentPage = 1;
    /**
     * Total page count from the last non-empty result; a value of 0 hides both the next button and
     * the page indicator.
     */
    private int pageCount = 1;
    /**
     * The row clicked last; onResult copies its purpose into the fetched details.
     */
    private ITransactionWrapper selectedTransaction;
    /**
     * Non-null only after reloadTransactions found FILTER_DATA; the page listeners then reuse it
     * and filterAccounts instead of the default date range.
     */
    FilterData filterData = null;
    ArrayList filterAccounts;
    /**
     * Category code of the last row that took the detail request path; onResult passes it only to
     * the card details screen.
     */
    private String channel = "";
    /**
     * Page size: 10 with a filter, otherwise NUM_TO_LOAD (default 10), and 0 until
     * reloadTransactions runs. A size below 10 hides the paging controls, and a size of 5 makes
     * onResult and onItemClick use this fragment's own type.
     */
    private int numToLoad;
    public PiwikEventTN piwikEvent;


    /**
     * Builds an uppercased month name from the months string array, indexed by Calendar.MONTH (0
     * is the first month), then a space and the year; a date in the third month takes array entry
     * 2. Rows whose booking dates share a month and year therefore share one heading, and every
     * row with a null date falls under the fixed text.
     */
    public static String formatDate(Context context, Calendar date) {

        if (date != null) {
            return
                    context.getResources().getStringArray(R.array.months)[date.get(Calendar.MONTH)]
                            .toUpperCase(Locale.getDefault())
                            + " " +
                            Integer.toString(date.get(Calendar.YEAR));
        }

        return "No date set";
    }

    /**
     * Requires account to be an AccountTN. The answer is delivered to onResult, or to
     * onTransactionDetailsError on failure.
     */
    private void showTransactionDialog(ITransactionWrapper wrapper) {
        TransactionDetailsRequest request = new TransactionDetailsRequest();
        request.setParameters(((AccountTN) account).getAccountNumber(), wrapper.getMerchantName(), wrapper.getLocation());
        // The answer comes back to this list by its tag.
        request.getArguments().putString("resultHanlder", getTag());
        request.execute(getFragmentManager());
    }

    /**
     * False both when there are no arguments and when the EXTRA_IS_BML flag is absent.
     */
    final boolean isBmlExtra() {

        Bundle arguments = getArguments();
        return arguments != null && arguments.getBoolean("rs.brarilor.EXTRA_IS_BML", false);
    }

    /**
     * Whether the search box filters the list; false hides it (USE_FILTER, default true).
     */
    private boolean isFilterEnabled() {
        return getArguments().getBoolean("rs.brarilor.USE_FILTER", true);
    }

    /**
     * Only BML lists read this flag, in reloadTransactions; when it is false they skip their first
     * request.
     */
    private boolean shouldLoadTransactions() {
        return getArguments().getBoolean("rs.brarilor.SHOULD_LOAD_TRANSACTION", true);
    }

    /**
     * Hook for subclasses to change or replace the item adapter before it is wrapped for
     * filtering; this version returns it unchanged.
     */
    protected ItemAdapter prepareAdapter(ItemAdapter adapter) {
        return adapter;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one used to start the details screens from onResult and
        // onItemClick; an OK result from them reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {

            // Reload on the next pass of the message loop.
            new Handler().post(new ReloadTransactionsRunnable(this));

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Prepared transactions in the arguments are shown by bindViews instead, so loading starts
        // here only when there are none.
        if (getArguments() == null || !getArguments().containsKey("rs.brarilor.TRANSACTIONS")) {
            reloadTransactions();
        }
    }

    /**
     * Invoked from afterTextChanged().
     * Filters the shown transactions by the entered text.
     *
     * @param query search query.
     */
    public final void onSearchTextChanged(Editable query) {

        // Does nothing until showTransactions has built an adapter, and nothing while USE_FILTER
        // is off.
        if (isFilterEnabled() && adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    @Override
    public final void onResult(TransactionTN transaction) {

        String transactionType;

        // Same order as onItemClick: card lists use executed; a page size of 5 or a
        // MiscTransactionsListActivity host keep this fragment's type; otherwise the host
        // activity's type is used, or draft.
        if (forCards)
            transactionType = TransactionFilter.executed.toString();
        else if (numToLoad == 5 || getActivity() instanceof MiscTransactionsListActivity) {
            transactionType = this.transactionType;
        } else if (getActivity() instanceof TransactionsListActivity)
            transactionType = ((TransactionsListActivity) getActivity()).getTransactionTypeName();
        else if (getActivity() instanceof BMLTransactionsListActivity)
            transactionType = ((BMLTransactionsListActivity) getActivity()).getTransactionType();
        else
            transactionType = TransactionFilter.draft.toString();

        // Unless the fetched transaction is a cross-border payment or the user is a non-resident
        // individual, a non-blank purpose on the clicked row replaces the fetched purpose
        // description.
        if (!transaction.getTransactionCode().equalsIgnoreCase(PaymentType.CROSSBOARDER_PAYMENT.toString())
                && !TelenorUtils.isNonResidentIndividual()) {
            if (selectedTransaction != null && !selectedTransaction.getPurpose().trim().equals(""))
                transaction.setPurposeDescription(selectedTransaction.getPurpose());
        }

        ITransactionWrapper wrapper;

        // Card lists wrap the details as card transaction details, and all other lists as account
        // transactions.
        if (forCards)
            wrapper = new CardTransactionDetailsWrapper(transaction);
        else
            wrapper = new AccountTransactionWrapper(transaction);

        // BML lists open BillMeLaterActivity instead of a details screen, with the NEW_TASK and
        // CLEAR_TOP flags and without waiting for a result.
        if (isBmlExtra()) {
            Intent intent = new Intent(getActivity(), BillMeLaterActivity.class);
            intent.putExtra("EXTRA_TRANSACTION", wrapper);
            intent.putExtra("rs.brarilor.TRANSACTION_TYPE", transactionType);
            intent.putExtra("EXTRA_CL_BML_ACCOUNT", account);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }
        // TransactionHelper picks the details activity from the wrapper and the type; only the
        // card details screen also receives the channel.
        Intent intent = new Intent(getActivity(), TransactionHelper.getTransactionDetailsActivity(wrapper, transactionType));

        if (CardTransactionDetailsActivity.class.equals(TransactionHelper.getTransactionDetailsActivity(wrapper, transactionType)))
            intent.putExtra("rs.brarilor.CHANNEL", this.channel);

        intent.putExtra("rs.brarilor.ACCOUNT", account);
        intent.putExtra("rs.brarilor.TRANSACTION", wrapper);
        intent.putExtra("rs.brarilor.TRANSACTION_TYPE", transactionType);
        // Started by the host activity with request code 2, the code that onActivityResult reloads
        // on.
        getActivity().startActivityForResult(intent, 2);
    }

    @Override
    protected void showTransactions(List transactions, int pageNumber, int transactionPageCount) {

        // An empty result only shows the empty view; the page number, page count, buttons and
        // previous adapter are left as they were.
        if (transactions.isEmpty()) {

            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

            return;
        }


        // From here on, the page state comes from the response instead of the listeners' guess.
        currentPage = pageNumber;
        pageCount = transactionPageCount;


        if (previousPageButton != null) {


            // The previous button shows from page 2 onward.
            if (currentPage <= 1)
                previousPageButton.setVisibility(View.GONE);
            else
                previousPageButton.setVisibility(View.VISIBLE);
        }

        if (nextPageButton != null) {

            // A page size under 10 always hides the next button. With a size of 10 it is hidden on
            // the last page or when the count is 0, so page 3 of 5 shows it and page 5 of 5 hides
            // it.
            if (numToLoad < 10)
                nextPageButton.setVisibility(View.GONE);
            else {

                if (currentPage == pageCount || pageCount == 0 || numToLoad < 10)
                    nextPageButton.setVisibility(View.GONE);
                else
                    nextPageButton.setVisibility(View.VISIBLE);
            }

        }
        if (pageIndicator != null) {

            // The indicator reads current/total, for example 2/7, and is hidden for a single page,
            // a zero count or a page size under 10.
            if ((currentPage == 1 && pageCount == 1) || pageCount == 0 || numToLoad < 10)
                pageIndicator.setVisibility(View.GONE);
            else {
                pageIndicator.setVisibility(View.VISIBLE);
                pageIndicator.setText(currentPage + "/" + pageCount);
            }
        }


        // getArguments must be non-null here; grouping defaults to on when GROUP_BY_DATE is
        // absent.
        Bundle arguments = getArguments();

        // Group elements in list by date.
        if (arguments.getBoolean("rs.brarilor.GROUP_BY_DATE", true)) {

            // LinkedHashMap keeps headings in the order each month first appears and keeps rows in
            // order within a month. Rows of one month that are not next to each other still end up
            // under a single heading: rows in months A, B, A give heading A with two rows, then B.
            LinkedHashMap<String, List<TransactionItem>> items = new LinkedHashMap<>();

            for (Object rawTransaction : transactions) {

                ITransactionWrapper transaction = (ITransactionWrapper) rawTransaction;

                String date = formatDate(getActivity(), transaction.getBookingDate());

                List<TransactionItem> list;

                if (items.containsKey(date)) {
                    list = items.get(date);
                    // By constructor order, each row gets TransactionHelper's account info as
                    // payload, the credit card label as group key, the fragment's type as subtitle
                    // and forCards as the highlight flag.
                    list.add(new TransactionItem(transaction,
                            TransactionHelper.getTransactionAccountInfo(transaction), getString(R.string.transaction_label_credit_card), transactionType, forCards));
                } else {
                    list = new ArrayList<>(Arrays.asList(
                            new TransactionItem(transaction,
                                    TransactionHelper.getTransactionAccountInfo(transaction), getString(R.string.transaction_label_credit_card), transactionType, forCards)));
                    items.put(date, list);
                }
            }

            ItemAdapter adapter = new ItemAdapter(getActivity());

            // Each heading is added as its own list entry just before that month's rows.
            for (String date : items.keySet()) {

                adapter.addItem(new DateHeaderItem(date));
                adapter.addItems(items.get(date));
            }

            // A fresh adapter replaces the old one on every page, after prepareAdapter has had its
            // turn.
            this.adapter = new FilterableAdapter(prepareAdapter(adapter));
            listView.setAdapter(this.adapter);

        } else {

            ItemAdapter adapter = new ItemAdapter(getActivity());

            for (Object rawTransaction : transactions) {

                // Same row values as the grouped branch, only without heading entries.
                ITransactionWrapper transaction = (ITransactionWrapper) rawTransaction;
                // Do not group elements in list by date.
                adapter.addItem(new TransactionItem(transaction,
                        TransactionHelper.getTransactionAccountInfo(transaction), getString(R.string.transaction_label_credit_card), transactionType, forCards));
            }

            this.adapter = new FilterableAdapter(prepareAdapter(adapter));
            listView.setAdapter(this.adapter);
        }
    }

    /**
     * @param code exception of the failed request
     * @return returns true if you resolved error otherwise false
     */
    @Override
    public final boolean onTransactionDetailsError(ClientException code) {

        // Only server errors are handled, with a message dialog; returning false leaves every
        // other error code to the caller.
        if (ErrorCodes.isServerError(code.getErrorCode())) {

            MessageDialog.show(getFragmentManager(),
                    getString(R.string.tid100),
                    getString(R.string.tid900));
            return true;
        } else
            return false;


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Every edit filters the list again; the other two TextWatcher callbacks do nothing.
        onSearchTextChanged(s);


    }

    @Override
    protected void bindViews(View rootView) {

        containerLayout = (RelativeLayout) rootView.findViewById(R.id.transaction_container);
        titleView = (TextView) rootView.findViewById(R.id.title);
        subtitleView = (TextView) rootView.findViewById(R.id.subtitle);

        listView = (ListView) rootView.findViewById(R.id.list);
        listView.setOnItemClickListener(this);

        emptyView = (TextView) rootView.findViewById(R.id.messagesEmptyView);
        emptyView.setText(getString(R.string.tid747));
        // ListView now switches this view itself whenever the adapter is missing or empty.
        listView.setEmptyView(emptyView);
        // Set after setEmptyView, because with no adapter yet the list counts as empty and the
        // message would show before any data arrives.
        emptyView.setVisibility(View.INVISIBLE);//init the empty view

        searchField = (TextView) rootView.findViewById(R.id.search);
        searchField.addTextChangedListener(this);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The paging controls live in a non-selectable list footer; the list is passed as parent
        // only to get layout parameters, and the view is not attached there.
        View layoutButton = inflater.inflate(R.layout.previous_next, listView, false);
        previousPageButton = (TextView) layoutButton.findViewById(R.id.previousPage);

        nextPageButton = (TextView) layoutButton.findViewById(R.id.nextPage);

        pageIndicator = (TextView) layoutButton.findViewById(R.id.pageIndicator);

        listView.addFooterView(layoutButton, null, false);

        // Both listeners hold this fragment and read its page, filter and account fields when
        // clicked.
        previousPageButton.setOnClickListener(new PreviousPageClickListener(this));


        nextPageButton.setOnClickListener(new NextPageClickListener(this));

        // Same USE_FILTER check as isFilterEnabled. The hidden field keeps its watcher, and
        // isFilterEnabled stops it from filtering.
        if (!getArguments().getBoolean("rs.brarilor.USE_FILTER", true)) {

            TextView filterBox = (TextView) rootView.findViewById(R.id.search);
            filterBox.setVisibility(View.GONE);
        }

        // Prepared transactions are shown directly as page 1 of 1, which hides the previous
        // button, the next button and the indicator.
        if (getArguments() != null && getArguments().containsKey("rs.brarilor.TRANSACTIONS")) {

            transactionType = getArguments().getString("rs.brarilor.TRANSACTION_TYPE");
            showTransactions(getArguments().getParcelableArrayList("rs.brarilor.TRANSACTIONS"), currentPage, pageCount);
        }
    }

    /**
     * A BMLTransactionsListActivity host sets the transaction type; other hosts keep the current one.
     */
    public final void setAccount(AccountTN account) {

        // Requests the current page for the given account using the default date range, with the
        // payment type and standing order taken from the arguments. numToLoad keeps whatever
        // reloadTransactions set, and a null account sends a null account number.
        this.account = account;
        if (getActivity() instanceof BMLTransactionsListActivity)
            transactionType = ((BMLTransactionsListActivity) getActivity()).getTransactionType();

        String paymentType = getArguments().containsKey("rs.brarilor.EXTRA_PAYMENT_TYPE") ? getArguments().getString("rs.brarilor.EXTRA_PAYMENT_TYPE") : "";

        String recurring_list_rule = getArguments().getString("rs.brarilor.EXTRA_STANDING_ORDER_ID");




        // Date range will be set in previous month and next year from current date.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.DAY_OF_MONTH, -30);

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DAY_OF_MONTH, 365);

        requestAccountTransactions(transactionType, account != null ? ((AccountTN) account).getAccountNumber() : null, paymentType, null, null,
                null, startDate, endDate, null, new ArrayList(), recurring_list_rule, numToLoad, currentPage, "Desc", "ValueDate");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_transactions;
    }

    /**
     * Starts a load from the arguments. A saved FILTER_DATA goes through applyFilter from page 1;
     * otherwise the default date range goes to requestAccountTransactions for BML lists or to
     * requestTransactions for other lists, at currentPage.
     */
    public final void reloadTransactions() {

        String allowedItems = "";
        String recurring_list_rule = "";

        if (getArguments().containsKey("rs.brarilor.FILTER_DATA")) {

            filterData = (FilterData) getArguments().get("rs.brarilor.FILTER_DATA");
            account = (IDataObject) getArguments().getParcelable("rs.brarilor.ACCOUNT");

            // The account looked up from the filter description overrides the one in the
            // arguments; a card's list keeps its card.
            if (filterData != null && !forCards)
                account = AccountHelper.findAccountByNumber(filterData.getDescription());

            // The filter's category becomes the type and its currency, when set, is the only entry
            // of filterAccounts; the page size is fixed at 10.
            transactionType = filterData.getCategory();
            numToLoad = 10;
            filterAccounts = new ArrayList();

            if (filterData.getCurrency() != null)
                filterAccounts.add(filterData.getCurrency());

            // Always asks for page 1, while the other branch uses currentPage.
            applyFilter(filterData, filterAccounts, numToLoad, 1, "Desc", "ValueDate");

        } else {

            // Page size defaults to 10; a smaller value hides the paging controls in
            // showTransactions.
            numToLoad = getArguments().getInt("rs.brarilor.NUM_TO_LOAD", 10);
            transactionType = getArguments().getString("rs.brarilor.TRANSACTION_TYPE");

            if (getArguments().containsKey("rs.brarilor.EXTRA_PAYMENT_TYPE"))
                allowedItems = getArguments().getString("rs.brarilor.EXTRA_PAYMENT_TYPE");

            recurring_list_rule = getArguments().getString("rs.brarilor.EXTRA_STANDING_ORDER_ID");


            // Date range will be set in previous month and next year from current date.
            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.DAY_OF_MONTH, -30);

            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.DAY_OF_MONTH, 365);

            // BML lists read the account from the arguments and can skip loading through
            // SHOULD_LOAD_TRANSACTION. Other lists pass the same type, payment type and standing
            // order values to requestTransactions without an account number.
            if (isBmlExtra()) {

                account = (IDataObject) getArguments().getParcelable("rs.brarilor.ACCOUNT");

                if (shouldLoadTransactions())
                    requestAccountTransactions(transactionType, account != null ? ((AccountTN) account).getAccountNumber() : null, allowedItems, null, null, null,
                            startDate, endDate, null, new ArrayList(), recurring_list_rule, numToLoad, currentPage, "Desc", "ValueDate");
            } else
                requestTransactions(transactionType, allowedItems, "", null, null, startDate, endDate, null, new ArrayList(), null, null, recurring_list_rule, numToLoad, currentPage, "Desc", "ValueDate");

        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        TransactionItem clickedItem = (TransactionItem) parent.getItemAtPosition(position);
        // Kept so that onResult can copy its purpose later.
        selectedTransaction = clickedItem.wrapper;

        // When a TemplateResultCallback fragment is found, the click only hands it the transaction
        // and opens nothing.
        TemplateResultCallback templateResultCallback = (TemplateResultCallback)
                TelenorUtils.findFragmentOfType(null, this, TemplateResultCallback.class);
        if (templateResultCallback != null) {
            templateResultCallback.onResult(selectedTransaction);
            return;
        }


        String transactionType;

        if (forCards)
            transactionType = TransactionFilter.executed.toString();
        else if (numToLoad == 5 || getActivity() instanceof MiscTransactionsListActivity) {
            // On this path an empty type is filled from the first clicked row's location and then
            // kept for later clicks.
            if ("".equals(this.transactionType))
                this.transactionType = selectedTransaction.getLocation();

            transactionType = this.transactionType;

        } else if (getActivity() instanceof TransactionsListActivity)
            transactionType = ((TransactionsListActivity) getActivity()).getTransactionTypeName();
        else if (getActivity() instanceof BMLTransactionsListActivity)
            transactionType = ((BMLTransactionsListActivity) getActivity()).getTransactionType();
        else
            transactionType = TransactionFilter.draft.toString();

        // Negated test on the field this.transactionType, not the local type. The request path
        // runs for card lists unless the type is draft, rejected or future, and for account lists
        // unless it is pending, executed, draft, rejected or future. Pending and executed match
        // ignoring case; the other three must match exactly. A card list whose type is executed
        // therefore takes the request path.
        if (!(!forCards && (TransactionFilter.pending.getValue().equalsIgnoreCase(this.transactionType) || TransactionFilter.executed.getValue().equalsIgnoreCase(this.transactionType))
                || TransactionFilter.draft.getValue().equals(this.transactionType) || TransactionFilter.rejected.getValue().equals(this.transactionType)
                || TransactionFilter.future.getValue().equals(this.transactionType)
        )) {
            channel = selectedTransaction.getCategoryCode();

            TransactionDetailsRequest request = new TransactionDetailsRequest();
            // This path requires a CardTransactionWrapper row, and it sends the request on the
            // child fragment manager, unlike showTransactionDialog.
            CardTransactionWrapper transaction = (CardTransactionWrapper) clickedItem.wrapper;
            request.setParameters(transaction.getCardAlias(), transaction.getCardSubtype(), clickedItem.wrapper.getLocation());
            request.execute(getChildFragmentManager());
            return;
        }

        String currentType;

        // Because && binds tighter than ||, the comment becomes the type either when it is a
        // non-resident or cross-border credit and the user is a non-resident individual, or when
        // there is no internal id. Otherwise the lowercased internal id is used.
        if (clickedItem.wrapper.getComment() != null && (clickedItem.wrapper.getComment().equalsIgnoreCase(CreditType.CREDIT_NONRESIDENT.toString()) || clickedItem.wrapper.getComment().equalsIgnoreCase(CreditType.CROSSBORDER.toString()))
                && TelenorUtils.isNonResidentIndividual() || clickedItem.wrapper.getInternalId() == null) {

            currentType = clickedItem.wrapper.getComment();
        } else {
            currentType = clickedItem.wrapper.getInternalId().toLowerCase();


        }
        // Outside BML lists, the payment kinds listed here, and every row for a non-resident
        // individual, open a details screen directly with request code 2. Exchange matches
        // ignoring case, foreign and credit match as substrings, and the rest must match exactly.
        // All other kinds, and every BML row, go through showTransactionDialog, whose answer
        // reaches onResult.
        if (!isBmlExtra()) {
            if (currentType.equalsIgnoreCase(PaymentType.EXCHANGE_PAYMENT.toString()) ||
                    currentType.equals(TransactionFilter.foreignPayment.getValue()) ||
                    currentType.contains(TransactionFilter.foreign.getValue()) ||
                    currentType.equals(TransactionFilter.p2pPayment.getValue()) ||
                    currentType.equals(TransactionFilter.balancepayment.getValue()) ||
                    currentType.equals(TransactionFilter.p2pEmail.getValue()) ||
                    currentType.equals(TransactionFilter.p2pPhone.getValue()) ||
                    currentType.contains(TransactionFilter.credit.getValue()) ||
                    TelenorUtils.isNonResidentIndividual()) {
                Intent intent = new Intent(getActivity(), TransactionHelper.getTransactionDetailsActivity(clickedItem.wrapper, transactionType));
                intent.putExtra("rs.brarilor.ACCOUNT", account);
                intent.putExtra("rs.brarilor.TRANSACTION", clickedItem.wrapper);
                intent.putExtra("rs.brarilor.TRANSACTION_TYPE", transactionType);
                getActivity().startActivityForResult(intent, 2);

            } else if (currentType.contains(PaymentType.POS_TRANSFER.toString()) ||
                    currentType.contains(TransactionFilter.internal.getValue()) ||
                    currentType.contains(TransactionFilter.p2p.getValue()) ||
                    currentType.contains(PaymentType.FEE.toString())) {
                showTransactionDialog(selectedTransaction);
            }
            else
                showTransactionDialog(selectedTransaction);
        } else
            showTransactionDialog(selectedTransaction);
    }
}
