/*
 * Shows a loan account's upcoming installments under date headers and drives a skip-installment
 * flow. bindViews wires the views and calls reloadInstallments, which clears both adapters and
 * starts TransactionListLoader2. loadInstallments is reached from onTimeReceived,
 * handleBankTimeError or onChoice(1), and requests one page from InstallmentPlanLoader2.
 * handleResult then passes that page to setDataSet, which builds the rows, the skip summary and
 * the paging controls. The skip menu item starts a service fee calculation, and onResult shows the
 * summary plus the fee in a dialog whose confirm code 1 is the value onAction tests before running
 * SkipPaymentLoader. pageIndex, pageCount, matchCount, filterMenuItem and the top-bar buttons are
 * shared with the listener classes in this package.
 */
package hr.telleza.android.jimba.telenor.loans;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ActionListener;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog2;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.transactions.FilterData;
import hr.telleza.android.jimba.telenor.transactions.TransactionsFragment;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstallmentPlanTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BankTimeListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionListLoader2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateServiceFeeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountInstallmentPlanErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstallmentPlanLoader2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountInstallmentPlanResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SkipPaymentErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SkipPaymentErrorHandler2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SkipPaymentLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SkipPaymentLoader2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SkipPaymentResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SkipPaymentResultHandler2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionListErrorHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Lists upcoming loan installments and lets the user skip an installment.
 */
public final class LoansFragment extends TelenorFragment implements TextWatcher,
        AdapterView.OnItemClickListener,
        ButtonListener,
        ActionListener,
        SkipPaymentErrorHandler,
        SkipPaymentResultHandler,
        ServiceFeeErrorHandler,
        ServiceFeeResultHandler,
        SkipPaymentErrorHandler2,
        SkipPaymentResultHandler2,
        AccountInstallmentPlanErrorHandler,
        AccountInstallmentPlanResultHandler,
        TransactionListErrorHandler,
        BankTimeListener {

    /**
     * This field is static, so one value is shared by every instance. onCreate sets it to the
     * arrangement's type of funding as text, or "" when that is null.
     */
    static String accountNumber;
    /**
     * account to analyze.
     */
    private AccountTN account;
    /**
     * listViewInstallments.
     */
    private ListView listView;
    /**
     * emptyView.
     */
    private LinearLayout emptyView;
    /**
     * emptyText.
     */
    private TextView emptyText;
    /**
     * - footer view
     */
    private View footerView;
    /**
     * - footer prev view
     */
    private TextView footerPrevView;
    /**
     * - footer next view
     */
    private TextView footerNextView;
    /**
     * - footer page label
     */
    private TextView footerPageLabel;
    /**
     * - page label
     */
    private TextView pageLabel;
    /**
     * - previous button
     */
    TextView prevButton;
    /**
     * - next button
     */
    TextView nextButton;
    /**
     * - display all installments
     */
    private boolean showAll;
    /**
     * - used for paging
     */
    private final int firstPage = 1;
    /**
     * - current index
     */
    int pageIndex = 0;
    /**
     * - page count
     */
    int pageCount = 1;
    /**
     * - installments list
     */
    private ArrayList installments;
    /**
     * upcoming adapter.
     */
    private ItemAdapter upcomingAdapter;
    /**
     * past adapter.
     */
    private ItemAdapter pastAdapter;
    /**
     * filtered adapter.
     */
    private FilterableAdapter filterAdapter;
    /**
     * pageSize.
     */
    private int pageSize;
    /**
     * total count.
     */
    private int totalCount;
    /**
     * search text view.
     */
    private EditText searchField;
    /**
     * filter data.
     */
    private FilterData filterData = null;
    /**
     * count of skippable installments.
     */
    int matchCount = 0;
    /**
     * last length of filter string.
     */
    int lastLength = 0;

    /**
     * filterMenuItem.
     */
    MenuItem filterMenuItem;
    /**
     * message dialog summary info.
     */
    private String summaryText;
    /**
     * total amount calculation.
     */
    private double totalAmount;
    /** Public empty constructor. */
    public LoansFragment() {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_upcoming_installments;
    }

    @Override
    protected final void bindViews(final View view) {
        // - get ListView
        listView = (ListView) view.findViewById(R.id.list_item);
        // Row clicks go to onItemClick, which acts only on LoadMoreItem rows.
        listView.setOnItemClickListener(this);
        listView.setDivider(null);
        emptyView = (LinearLayout) view.findViewById(R.id.emptyView);
        emptyText = (TextView) view.findViewById(R.id.emptyText);

        // This field holds the top navigation bar. Its previous and next controls get click
        // listeners only from the filter-complete listeners. The local footerView further down is
        // a separate footer added to the list.
        this.footerView = view.findViewById(R.id.footer_split);
        // - find pagination views
        prevButton = (TextView) this.footerView.findViewById(R.id.navbar_prev);
        nextButton = (TextView) this.footerView.findViewById(R.id.navbar_next);
        pageLabel = (TextView) this.footerView.findViewById(R.id.navbar_label);
        // The list switches to emptyView whenever its adapter has no rows.
        listView.setEmptyView(emptyView);

        emptyText.setText(R.string.upcoming_installments_empty);
        // account must already be set by onCreate, because getKind() is called on it directly.
        // Term loans get no search field, so searchField stays null and neither the text watcher
        // nor the filter reapplication in setDataSet runs for them.
        final boolean isTermLoan = account.getKind().equalsIgnoreCase(AccountKind.TERM_LOAN.toString());
        final View searchFieldView = view.findViewById(R.id.search_field);
        if (isTermLoan) {
            searchFieldView.setVisibility(View.GONE);
        } else {
            // - get reference to search EditText control
            searchField = (EditText) searchFieldView;
            searchField.setVisibility(View.VISIBLE);
            searchField.addTextChangedListener(this);
        }

        // - set normal adapter
        upcomingAdapter = new ItemAdapter(getActivity());
        pastAdapter = new ItemAdapter(getActivity());

        // Only credit-facility and term-loan accounts get the list footer. For any other kind,
        // footerPrevView, footerNextView and footerPageLabel stay null, and updatePageControls
        // then changes no control at all.
        if (account.getKind().equals(AccountKind.CREDIT_FACILITY.toString())
                || account.getKind().equals(AccountKind.TERM_LOAN.toString())) {
            final View footerView = getActivity().getLayoutInflater().inflate(
                    R.layout.navigationbar_split, listView, false);
            // Passing false keeps the footer row from being selectable, so clicks on it do not
            // reach onItemClick as a list item.
            listView.addFooterView(footerView, null, false);
            footerPrevView = (TextView) footerView
                    .findViewById(R.id.navbar_prev);
            footerNextView = (TextView) footerView
                    .findViewById(R.id.navbar_next);
            footerPageLabel = (TextView) footerView
                    .findViewById(R.id.navbar_label);

            footerPrevView.setOnClickListener(new FooterDecrementPageListener(
                    this));
            footerNextView.setOnClickListener(new FooterIncrementPageListener(
                    this));
        }
        emptyView.setVisibility(View.INVISIBLE);
        // For credit facilities this hides the skip item if the menu already exists. setDataSet
        // can still show it again through updateMenuVisibility when skippable installments arrive.
        if (account.getKind().equals(AccountKind.CREDIT_FACILITY
                .toString())) {
            if (filterMenuItem != null) {
                filterMenuItem.setVisible(false);
            }
        }
        // Resets the skip summary and total before the first load; setDataSet rebuilds both for
        // every result.
        summaryText = getResources().getString(R.string.message_upcoming_installments_skip_start);
        totalAmount = 0;
        reloadInstallments();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showAll starts false, so the first load uses the configured page size rather than
        // fetching everything.
        showAll = false;
        // The account is read from the arguments under ".ARGUMENT_ACCOUNT". The arrangement lookup
        // below and bindViews both dereference it, so it must be present.
        account = getArguments().getParcelable(".ARGUMENT_ACCOUNT");
        final PartyProfileArrangementInfoTN arrangementInfoTN =
                AccountHelper.findArrangementByAccountNumber(account.getAccountNumber());
        accountNumber = arrangementInfoTN.getTypeOfFunding() != null ?
                arrangementInfoTN.getTypeOfFunding().toString() : "";
        // Defaults to 10 when "rs.brarilor.NUM_TO_LOAD" is absent. updatePageControls hides
        // the next control and the page label for sizes below 10.
        pageSize = getArguments().getInt("rs.brarilor.NUM_TO_LOAD", 10);
        account = getArguments().getParcelable(".ARGUMENT_ACCOUNT");
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_skip_upcoming, menu);
        // Keeps the menu item so that many methods can toggle the skip action.
        // updateMenuVisibility and the filter-complete listeners use it without a null check, so
        // they rely on the menu having been created.
        filterMenuItem = menu.findItem(R.id.action_skip_installment);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_skip_installment) {
            new CurrencyTN("RSD",
                    totalAmount);
            // Requests the "skip-payment" fee on the "mobile" channel with a zero RSD amount.
            // Dashes are removed from the account number before normalizeAccountNumber sees it, so
            // "123-45-6" is passed in as "123456".
            new CalculateServiceFeeTask()
                    .setParameters(UserSession.requireSession().getProfile().getId(),
                            "",
                            "skip-payment",
                            "mobile", new CurrencyTN("RSD", 0d),
                            null, null,
                            null, null, AccountHelper.normalizeAccountNumber(account
                                    .getAccountNumber().replace("-", "")),
                            (byte) 0,
                            0, null, null, null)
                    .execute(getChildFragmentManager());

        } else {
            return super.onOptionsItemSelected(item);
        }
        // Returns true only for the skip item; every other item is left to the superclass.
        return true;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
        final ListItem entry = (ListItem) parent.getItemAtPosition(position);
        // Date headers and installment rows do nothing when clicked. Only a LoadMoreItem opens
        // LoanAccountDetailsActivity, passing fragment index 2 and the same account.
        if (entry instanceof LoadMoreItem) {
            final Intent startActivityIntent = new Intent(
                    getActivity(),
                    LoanAccountDetailsActivity.class);
            startActivityIntent.putExtra("rs.brarilor.SHOW_FRAGMENT", 2);
            startActivityIntent.putExtra(".ARGUMENT_ACCOUNT", account);
            startActivity(startActivityIntent);
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start,
                                  final int count, final int after) {
        // Not needed
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start,
                              final int before, final int count) {
        // The first character typed into an empty field sets showAll and reloads, so the next
        // loadInstallments asks for Integer.MAX_VALUE rows and the filter works over every
        // installment rather than one page. Typing "ab" reloads once, at "a"; clearing the field
        // and typing again reloads again.
        if (charSequence.length() == 1 && lastLength == 0) {
            account = account;
            showAll = true;
            reloadInstallments();
        }
        // Records the length so the next call can tell a first character from later ones.
        lastLength = charSequence.length();
    }


    @Override
    public final void afterTextChanged(final Editable editable) {
        // filterAdapter stays null until a non-empty result reaches setDataSet. Text typed before
        // then is not filtered here, but setDataSet reapplies the field's text once data arrives.
        if (filterAdapter != null) {
            filterAdapter.getFilter().filter(editable,
                    new TypedFilterCompleteListener(LoansFragment.this));
        }
    }

    @Override
    public final void handleResult(final ReducedResultHolderTN resultHolderTN) {
        // Stores the items in the installments field, which setDataSet iterates. A missing page
        // number or total page count becomes 0, and a pageCount of 0 hides the next control and
        // the page label.
        this.installments = TelenorUtils.toArrayList(resultHolderTN
                .getItems());
        final Integer index = resultHolderTN.getPageNumber();
        final Integer count = resultHolderTN.getTotalPages();
        setDataSet(this.installments, index != null ? index
                        .intValue() : 0,
                count != null ? count.intValue() : 0);
    }

    /**
     * retrieve data set and populate the views with data.
     *
     * @param dataSet  data set
     * @param index    page index
     * @param maxCount max page count
     */
    private void setDataSet(final ArrayList dataSet, final int index, final int maxCount) {
        // matchCount, summaryText and totalAmount are rebuilt from scratch for every result, so
        // skip totals never carry over from an earlier page or filter pass.
        matchCount = 0;
        summaryText = getResources().getString(R.string.message_upcoming_installments_skip_start);  // this data set's, not once more
        totalAmount = 0;
        // - if the date set has no items
        if (dataSet == null || (dataSet.size() == 0)) {
            if (filterMenuItem != null) {
                filterMenuItem.setVisible(false);
            }
            emptyText.setText(R.string.empty_transactions_msg);
            emptyView.setVisibility(View.VISIBLE);
            return;
        } else {
            if (searchField != null) {
                searchField.setVisibility(View.VISIBLE);
            }
            // footer is false here, so only the list-footer controls are updated, before the rows
            // are built.
            setPaging(index, maxCount, false);

            // LinkedHashMap keeps dates in first-seen order, so the headers follow the order in
            // which the installments arrive.
            final Map<String, List<ListItem>> items = new LinkedHashMap<String, List<ListItem>>();
            // This loop iterates the installments field, which handleResult set to the same list
            // it passed as dataSet.
            for (final Object item : installments) {
                final InstallmentPlanTN plan = (InstallmentPlanTN) item;
                final String transactionDate = TransactionsFragment.formatDate(getActivity(),
                        plan.getInstallmentDate());
                // Only installments dated after the current moment and with a positive amount
                // become rows. Past or zero-amount installments are left out of both the list and
                // the skip summary.
                if ((Calendar.getInstance().getTime().compareTo(plan.getInstallmentDate().getTime()) < 0)
                        && plan.getInstallmentAmount() > 0) {
                    // isSkippable() returns a Boolean, so null counts as not skippable. A
                    // skippable installment described as "  Loan   fee " with amount 120.0 and
                    // code RSD appends "Loan fee\n120.0 RSD\n\n" to the summary and adds 120.0 to
                    // totalAmount.
                    if (plan.isSkippable() != null && plan.isSkippable()) {
                        final String description = plan.getDescription().trim().replaceAll(" +", " ");
                        summaryText += description + "\n" + plan.getInstallmentAmount() + " " + plan.getCurrencyCode() + "\n\n";
                        totalAmount = totalAmount + (plan.getInstallmentAmount());
                        matchCount++;
                    }
                    // Installments that format to the same date share one list, so two plans on
                    // the same day give one header with two rows.
                    if (items.containsKey(transactionDate)) {
                        items.get(transactionDate).add(new InstallmentItem(
                                plan, plan.getTotalInstallmentCount(),
                                getActivity()));
                    } else {
                        final List<ListItem> transactions =
                                new ArrayList<ListItem>(Arrays.asList(
                                        new InstallmentItem(plan, plan.getTotalInstallmentCount(), getActivity())));
                        items.put(transactionDate, transactions);
                    }
                }
            }
            // Each date header TextItem is followed by its installment rows in pastAdapter;
            // upcomingAdapter is cleared elsewhere but never filled here.
            for (final String key : items.keySet()) {
                pastAdapter.addItem(new TextItem(key, getActivity()));
                pastAdapter.addItems(items.get(key));
            }
            // Each result gets a new FilterableAdapter around pastAdapter, which replaces the
            // previous adapter on the list.
            filterAdapter = new FilterableAdapter(pastAdapter);
            listView.setAdapter(filterAdapter);
            // Reapplies any text already in the search field, so a reload does not show unfiltered
            // rows. ReappliedFilterCompleteListener then sets the skip item and the top-bar
            // paging.
            if (searchField != null && !searchField.getText().toString().isEmpty()) {
                filterAdapter.getFilter().filter(searchField.getText().toString(),
                        new ReappliedFilterCompleteListener(LoansFragment.this));
            }
            if (filterMenuItem != null) {
                updateMenuVisibility();
            }
        }
    }

    /**
     * update menu item visibility based on match count.
     */
    final void updateMenuVisibility() {
        // filterMenuItem must be non-null here. The skip action is visible exactly when the last
        // data set held at least one future skippable installment.
        if (matchCount > 0) {
            filterMenuItem.setVisible(true);
        } else {
            filterMenuItem.setVisible(false);
        }
    }

    /**
     * update page controls based on footer.
     *
     * @param footer footer
     */
    private void updatePageControls(final boolean footer) {
        // pageIndex is zero-based and currentPage is the number the user sees, so pageIndex 0
        // gives page 1.
        final int currentPage = pageIndex + 1;
        // footer true targets the top bar's prevButton, nextButton and pageLabel; footer false
        // targets the list-footer views. In both cases the null checks test the list-footer
        // fields, so nothing changes when bindViews did not add the list footer.
        if (footerPrevView != null) {
            // The previous control is hidden on the first page.
            if (currentPage <= 1) {
                (footer ? prevButton : footerPrevView).setVisibility(View.GONE);
            } else {
                (footer ? prevButton : footerPrevView).setVisibility(View.VISIBLE);
            }
        }
        if (footerNextView != null) {
            // The next control is hidden when pageSize is below 10, on the last page, or when
            // pageCount is 0. With pageIndex 2 and pageCount 3, currentPage is 3, so next is
            // hidden.
            if (pageSize < 10
                    || currentPage == pageCount || pageCount == 0
                    || pageSize < 10) {
                (footer ? nextButton : footerNextView).setVisibility(View.GONE);
            } else {
                (footer ? nextButton : footerNextView).setVisibility(View.VISIBLE);
            }
        }
        if (footerPageLabel != null) {
            // The label reads "current/total", for example "1/3". It is hidden for a single page,
            // for pageCount 0, or for pageSize below 10.
            if ((currentPage == firstPage && pageCount == 1)
                    || pageCount == 0
                    || pageSize < 10) {
                if (footer) {
                    pageLabel.setVisibility(View.GONE);
                } else {
                    footerPageLabel.setVisibility(View.GONE);
                }
            } else {
                if (footer) {
                    pageLabel.setVisibility(View.VISIBLE);
                    pageLabel.setText(currentPage + "/" + pageCount);
                } else {
                    footerPageLabel.setVisibility(View.VISIBLE);
                    footerPageLabel.setText(currentPage + "/" + pageCount);
                }
            }

        }
    }

    /**
     * reload installments.
     */
    final void reloadInstallments() {
        // Both adapters are cleared first so stale rows disappear while the new load runs. The
        // page listeners change pageIndex before calling this method, and loadInstallments sends
        // that pageIndex with its request.
        upcomingAdapter.clear();
        upcomingAdapter.notifyDataSetChanged();
        pastAdapter.clear();
        pastAdapter.notifyDataSetChanged();

        // This only starts TransactionListLoader2; the installment request itself is made in
        // loadInstallments.
        new TransactionListLoader2().execute(getChildFragmentManager());
    }

    public final void setPaging(final int index, final int count, final boolean footer) {
        // Stores the page state and redraws the controls. setDataSet calls this with footer false,
        // and the filter-complete listeners call it with footer true.
        this.pageIndex = index;
        this.pageCount = count;
        this.updatePageControls(footer);
    }

    @Override
    public final boolean handleBankTimeError(final ClientException e) {
        // - load with current time
        final Calendar lastBusinessDay = Calendar.getInstance();
        // With no time from the server, the load uses the device's current instant, viewed in the
        // Europe/Belgrade zone, and returns true.
        lastBusinessDay.setTimeZone(TimeZone
                .getTimeZone("Europe/Belgrade"));
        loadInstallments(account, showAll ? Integer.MAX_VALUE : 0,
                lastBusinessDay);
        return true;
    }

    @Override
    public final boolean onAccountInstallmentPlanError(final ClientException e) {
        // Returns true only for server errors, after showing the server error dialog. Any other
        // error hides the skip action and returns false.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(),
                    getString(R.string.error_server_title),
                    getString(R.string.error_onserver));
            return true;
        } else {
            if (filterMenuItem != null) {
                filterMenuItem.setVisible(false);
            }
        }
        return false;
    }

    @Override
    public final boolean handleError(final ClientException e) {
        // Error code 55685 shows the error_invalid_pin_code_change_time message, server errors
        // show the server message, and any other error shows the exception's localized message.
        // Every branch returns true.
        if (e.getErrorCode().intValue() == 55685) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.error_title),
                    getString(R.string.error_invalid_pin_code_change_time));
        } else {
            if (ErrorCodes.isServerError(e.getErrorCode())) {
                MessageDialog.show(getChildFragmentManager(),
                        getString(R.string.error_server_title),
                        getString(R.string.error_onserver));
                return true;
            } else {
                MessageDialog.show(getChildFragmentManager(), getString(R.string.error_title),
                        e.getLocalizedMessage());
            }
        }
        return true;
    }

    @Override
    public final boolean onServiceFeeError(final ClientException e) {
        // Only server errors are shown and return true; any other error returns false without
        // showing anything.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(),
                    getString(R.string.error_server_title),
                    getString(R.string.error_onserver));
            return true;
        }
        return false;
    }

    @Override
    public final void onSuccess() {
        // The dialog carries request code 1 and the tag "UpcomingInstallmentsFragment", the same
        // values the confirm dialog in onResult uses.
        MessageDialog.show(
                getChildFragmentManager(),
                getString(R.string.account_skip_installment_title),
                getString(R.string.account_skip_installment_success_label),
                getString(R.string.ok), 1, "UpcomingInstallmentsFragment");
    }

    @Override
    public final void onAction(final int requestCode) {
        // Code 1 is the confirm code given to the dialog in onResult, so confirming there starts
        // SkipPaymentLoader for the normalized account number.
        if (requestCode == 1) {
            new SkipPaymentLoader()
                    .setAccountNumber(
                            AccountHelper.normalizeAccountNumber(account.getAccountNumber()))
                    .execute(getChildFragmentManager());
        }
    }

    @Override
    public final void onResult(final ServiceFeeCalculationTN serviceFeeCalculation) {
        // Appends the fee to the summary that setDataSet built. A charge of 50.0 RSD adds the
        // charge_short label followed by ": 50.0 RSD".
        final String summary = summaryText + getString(R.string.charge_short) + ": " +
                serviceFeeCalculation.getCharge().getAmount() + " " +
                serviceFeeCalculation.getCharge().getCode();
        // Confirm carries code 1 and cancel carries -1, and the dialog is laid out with
        // R.layout.dialog_skip_installment.
        MessageChoiceDialog2.show(
                getChildFragmentManager(),
                getString(R.string.account_skip_installment_title),
                summary,
                getString(R.string.confirm), 1,
                getString(R.string.cancel), -1, "UpcomingInstallmentsFragment", R.layout.dialog_skip_installment);
    }

    @Override
    public final void onSkipPaymentValidated() {
        // Sends the profile id and the account number with its dashes removed; unlike onAction,
        // normalizeAccountNumber is not applied here.
        new SkipPaymentLoader2()
                .setSkipDetails(UserSession.requireSession().getProfile().getId(),
                        account.getAccountNumber().replace("-", "")).execute(getChildFragmentManager());
    }

    @Override
    public final void onTimeReceived(final Calendar time) {
        // The received time is the reference for the installment request. showAll passes
        // Integer.MAX_VALUE rows; otherwise 0 is passed, which loadInstallments replaces with the
        // configured pageSize.
        loadInstallments(account, showAll ? Integer.MAX_VALUE : 0, time);
    }

    @Override
    public final void onChoice(final int code) {
        // Only code 1 reloads, using the device time in the Europe/Belgrade zone just as
        // handleBankTimeError does.
        if (code == 1) {
            // - load with current time
            final Calendar lastBusinessDay = Calendar.getInstance();
            lastBusinessDay.setTimeZone(TimeZone
                    .getTimeZone("Europe/Belgrade"));
            loadInstallments(account, showAll ? Integer.MAX_VALUE : 0,
                    lastBusinessDay);
        }
    }

    /**
     * load installments from server.
     *
     * @param account1 - Account
     * @param pageSize - Page Size
     * @param time     - Time
     */
    private void loadInstallments(AccountTN account1,
                                  final int pageSize,
                                  final Calendar time) {
        // showAll is reset right after its value was passed in as pageSize, so only the one load
        // that follows the first typed character fetches everything.
        showAll = false;
        upcomingAdapter.clear();
        upcomingAdapter.notifyDataSetChanged();
        pastAdapter.clear();
        pastAdapter.notifyDataSetChanged();

        final InstallmentPlanLoader2 installmentPlanLoader;
        // For any kind other than credit facility and term loan, the request uses the first
        // credit-facility account from AccountHelper.getAccountsOfKind instead of account1. That
        // list needs at least one entry, because get(0) is called without a check.
        if (!account1.getKind().equals(AccountKind.CREDIT_FACILITY.toString()) &&
                !account1.getKind().equals(AccountKind.TERM_LOAN.toString())) {
            emptyView.setVisibility(View.INVISIBLE);
            // totalCount is 0 when the account reports no total.
            totalCount = (account1.getTotalInstallments() == null) ? 0 : account1.getTotalInstallments();
            Calendar.getInstance().setTimeZone(
                    TimeZone.getTimeZone("Europe/Belgrade"));
            final ArrayList<AccountTN> accounts = new ArrayList<AccountTN>();
            accounts.addAll(AccountHelper.getAccountsOfKind(true, AccountKind.CREDIT_FACILITY));
            // setResultHandlerName names this fragment's tag. A pageSize of 0 selects the
            // configured size, and rows are requested in ascending "valueDate" order from the
            // zero-based pageIndex.
            installmentPlanLoader = new InstallmentPlanLoader2()
                    .setResultHandlerName(getTag())
                    .setArguments(accounts.get(0).getAccountNumber() != null ? accounts.get(0).getAccountNumber() : "",
                            "",
                            "",
                            time,
                            null,
                            pageSize == 0 ? this.pageSize : pageSize,
                            pageIndex,
                            "ASC",
                            "valueDate");

        } else {
            emptyView.setVisibility(View.INVISIBLE);
            totalCount = (account1.getTotalInstallments() != null) ? account1.getTotalInstallments() : 0;
            // Credit facilities and term loans are queried under their own normalized account
            // number.
            installmentPlanLoader = new InstallmentPlanLoader2()
                    .setResultHandlerName(getTag())
                    .setArguments(AccountHelper.normalizeAccountNumber(account1.getAccountNumber()),
                            "",
                            "",
                            time,
                            null,
                            pageSize == 0 ? this.pageSize : pageSize,
                            pageIndex,
                            "ASC",
                            "valueDate");
        }
        installmentPlanLoader.execute(getChildFragmentManager());
    }
}
