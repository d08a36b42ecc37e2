/*
 * Shows one loan account as a list of rows and reacts to taps on those rows. Credit facilities and
 * all other loan kinds each get their own layout, and showHints picks either the data rows or the
 * action hint rows. Requests for cards, mandates, transactions and account details run on fragment
 * managers. Their callbacks store what they get in fields or in the fragment arguments and then
 * usually rebuild the list. buildItems sets mLoanType and mIsOwner, and later callbacks and
 * onItemClick read them. A tapped row's type chooses a dialog, an activity, an upload request or
 * the base class handler.
 */
package hr.telleza.android.jimba.telenor.loans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.cards.CardsListActivity;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.AccountStatus;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.account.fields.PaymentMethod;
import hr.telleza.android.jimba.telenor.myaccounts.AccountDetailsFragment;
import hr.telleza.android.jimba.telenor.myaccounts.EditAccountDialog;
import hr.telleza.android.jimba.telenor.myaccounts.items.BaseRow;
import hr.telleza.android.jimba.telenor.myaccounts.items.CheckedListener;
import hr.telleza.android.jimba.telenor.myaccounts.items.RowActionListener;
import hr.telleza.android.jimba.telenor.myaccounts.items.SubtitleRow;
import hr.telleza.android.jimba.telenor.myaccounts.items.SwitchRow;
import hr.telleza.android.jimba.telenor.payments.internal.InternalClientTransferActivity;
import hr.telleza.android.jimba.telenor.payments.internal.InternalTransferOrder;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.selfcare.authorized.AuthorizedPersonsActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.ActivityNavigator;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonNamesErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonNamesFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonNamesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelCreditLimitToAccountResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelCreditLimitToAccountTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardListRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardListResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerArrangementsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountInstallmentPlanErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountInstallmentPlanResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MandatesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StringResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionListRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionSummaryResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ArrangementSummaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandateTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandatesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RelatedAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionListResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The handler interfaces supply the callbacks below. Most of them save a result and then rebuild
 * the adapter, so what the list shows depends on which of those results have arrived so far.
 */
public class LoanAccountDetailsFragment extends AccountDetailsFragment 
        implements ChoiceListener, RowActionListener, CheckedListener, StringResultHandler,
                    UploadFileErrorHandler, UploadFileResultHandler, AuthorizedPersonNamesErrorHandler, AuthorizedPersonNamesResultHandler, 
                    CancelCreditLimitToAccountResultHandler, AccountDetailsErrorHandler, AccountDetailsResultHandler,
                AccountInstallmentPlanErrorHandler, AccountInstallmentPlanResultHandler, CardDetailsResultHandler, CardListResultHandler,
                CustomerAccountResultHandler, CustomerArrangementsResultHandler, TransactionSummaryResultHandler {
    /**
     * Set from account.getKind() on each buildItems call and again in onItemClick. It stays null
     * until the first build, so onResult(MandatesTN) takes its rebuild branch if it runs before
     * then.
     */
    private AccountKind mLoanType;
    /**
     * Recomputed on every buildItems call from whether the account's arrangement is primary. It is
     * false before the first build. onItemClick uses it for the dialog type and to choose the
     * source account of a repayment.
     */
    private boolean mIsOwner;
    /**
     * Raw list of CardTN from onCardListLoaded. While it is null or empty, the related cards row
     * is left out.
     */
    private ArrayList cards;
    /**
     * The arrangement's refinancing flag. It is false when there is no arrangement or the flag is
     * null, and when true it replaces the product label with the refinanced text.
     */
    private boolean arrangementFlag;
    /**
     * Current page of pending transactions from onResult(TransactionListResponseTN). Null until
     * that arrives, and then the zero fallback row is shown.
     */
    private List transactions;
    /**
     * The server's total count, which can be larger than transactions.size(). It is the number
     * shown in brackets on the last movement row.
     */
    private int transactionCount;
    /**
     * Serial numbers of the related cards, each followed by ';' (for example "S1;S2;"). They are
     * passed to CardsListActivity when the cards row carries no single serial number.
     */
    private String cardSerialNumbers;
    /**
     * Created in buildItems only for credit facilities whose limits collection is non-null.
     * onReplacementRequested reads it, so it is null until such a build has run.
     */
    private SwitchRow toggleHelper;
    /** True on the tab opened for its actions (the repayment plan tab): hint rows instead of data rows. */
    private boolean showHints;
    private final String sortOrder = "ASC";
    private final String installmentDateKey = "InstallmentDate";
    /**
     * File name given to the rendered repayment plan in onCommunicationRendered.
     */
    private final String repaymentPlanFileName = "RepaymentPlan.pdf";
    private final String fileExtension = "pdf";
    /**
     * Template name, sent with fileExtension by the repayment plan upload for row type 28.
     */
    private final String cashLoanPlanTemplate = "CashLoanPlanOtplate";
    private final String cashLoanPlanTemplateId = "CashLoanPlanOtplate";

    /**
     * showHints must be read before anything can call buildItems. The card list request is started
     * at once, and its result lands in onCardListLoaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // getArguments() must be non-null here, because prepareData reads from it without a check.
        prepareData();

        // Runs on the child fragment manager. When cards arrive they replace the cards field and
        // the whole list is rebuilt.
        new CardListRequest().setRequestParams(null, null, new ArrayList<>(), new ArrayList<>(), 50, 1, null, null)
                .execute(getChildFragmentManager());
    }

    /** The repayment plan request's parameters (as the other upload documents); cash marks cash or refinancing funding. */
    private String buildLoanPlanXml(boolean cash) {
        // Needs a non-null arrangementInfo; the only caller, row type 28, checks this. With cash
        // true, the output ends with "<CashLoan>true</CashLoan></parameters>".
        String p = "<parameters>";
        p += "<AccountNumber>" + account.getAccountNumber() + "</AccountNumber>";
        p += "<ArrangementNumber>" + arrangementInfo.getArrangementNumber() + "</ArrangementNumber>";
        p += "<CurrencyCode>" + account.getCurrencyCode() + "</CurrencyCode>";
        p += "<TypeOfFunding>" + arrangementInfo.getTypeOfFunding() + "</TypeOfFunding>";
        p += "<CashLoan>" + cash + "</CashLoan>";
        p += "</parameters>";
        return p;
    }

    /**
     * Bundle.getBoolean returns false when the key is missing, so the data rows are the default.
     */
    private void prepareData() {
        showHints = getArguments().getBoolean(".ARGUMENT_IS_FOR_TAB_ACTIONS");
    }

    /**
     * The arrangement is looked up from the session by account number. Mandates are requested only
     * when one is found, so otherwise ".ARGUMENT_MANDATES" stays unset and row 46 opens the dialog
     * with an empty type.
     */
    @Override
    public void setAccount(AccountTN account) {
        this.account = account;
        arrangementInfo = AccountHelper.findArrangementByAccountNumber(account.getAccountNumber());

        if (arrangementInfo != null) {
            new MandatesLoader().setArrangementNumber(arrangementInfo.getArrangementNumber()).execute(getChildFragmentManager());
        }
    }

    /**
     * The updated account is written back into the arguments so later reads such as onItemClick
     * see it. The list is rebuilt, the activity result is set with the account's blob emptied, and
     * then LoansActivity is opened.
     */
    @Override
    public void onAccountUpdated(AccountTN account, PartyProfileArrangementInfoTN inf) {
        this.account = account;
        this.arrangementInfo = inf;
        getArguments().putParcelable(".ARGUMENT_ACCOUNT", account);        
        
        listView.setAdapter(buildItems());

        Intent intent = new Intent();
        account.setBlob("");
        intent.putExtra(".ARGUMENT_ACCOUNT", account);
        getActivity().setResult(Activity.RESULT_OK, intent);
        ActivityNavigator.navigateTo(getActivity(), LoansActivity.class);
    }

    /**
     * The session's arrangements are replaced before the runnable is posted. Handler.post runs it
     * on this thread's looper after the current callback returns.
     */
    @Override
    public void onResult(ArrangementSummaryTN arrSummary) {
        UserSession session = UserSession.requireSession();
        session.updateAccounts(arrSummary.getArrangements());
        
        new Handler().post(new TransactionsLoadRunnable(this));
    }

    /**
     * Shared by both String callbacks. Posting, rather than calling directly, defers
     * InfoLoadRunnable until the running callback has finished.
     */
    private void scheduleRefresh() {
        new Handler().post(new InfoLoadRunnable(this));
    }

    /**
     * The mandates go into the arguments, where onItemClick case 46 reads them. For a credit
     * facility the next step is the authorized person request, sent with the stored customer id
     * and the account number, and in that branch this callback does not rebuild the list.
     */
    @Override
    public void onResult(MandatesTN mandates) {
        getArguments().putParcelable(".ARGUMENT_MANDATES", mandates);
        if (mLoanType == AccountKind.CREDIT_FACILITY){
            AuthorizedPersonNamesFragment frag = new AuthorizedPersonNamesFragment();
            frag.setParameters(AppPreferences.getCustomerId(getActivity()), account.getAccountNumber());
            frag.execute(getChildFragmentManager());
        } else {
            listView.setAdapter(buildItems());
        }        
    }
    
    @Override
    public void handleResult(ReducedResultHolderTN response) {
        ArrayList<RelatedAccountTN> relatedAccountTNS = new ArrayList();

        if (response != null) {
            relatedAccountTNS = TelenorUtils.toArrayList(response.getItems());
        }
    }

    /**
     * This replaces arrangementInfo with the value stored in the arguments, which may differ from
     * the lookup made in setAccount. In demo mode the hyphens are removed from the account number,
     * so "123-456-78" is sent as "12345678".
     */
    @Override
    protected void loadAccountData() { 
        arrangementInfo = getArguments().getParcelable(".ARGUMENT_ARRANGEMENTS_INFO");
        String accountNum = account.getAccountNumber();
        if (AppPreferences.isInDemo(getActivity())){
            accountNum = accountNum.replace("-", "");
            new AccountDetailsLoader().setAccountQuery(accountNum, new ArrayList(), new ArrayList<>()).execute(getChildFragmentManager());
        }
        else 
            new AccountDetailsLoader().setAccountQuery(accountNum, new ArrayList(), new ArrayList<>()).execute(getChildFragmentManager());
    }
    
    /**
     * Replaces any earlier card list; a repeated delivery does not merge with it.
     */
    @Override
    public void onCardListLoaded(ResultHolderTN cards3) {
        cards = TelenorUtils.toArrayList(cards3.getItems());
        listView.setAdapter(buildItems());
    }

    /**
     * Takes the request id but ignores it; the only effect is a deferred refresh.
     */
    @Override
    public void onResult(String requestId2) {
        scheduleRefresh();
    }

    /**
     * Same effect as onResult(String): the text is not used, and only a deferred refresh is
     * scheduled.
     */
    @Override
    public void handleResult(String s) {
        scheduleRefresh();
    }

    /**
     * The adapter is created here, and buildItems clears and fills that same object, so bindViews
     * must run before any callback rebuilds the list.
     */
    @Override
    protected void bindViews(View v) {
        listView = (ListView) v.findViewById(R.id.listView);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);

        adapter = new ItemAdapter(getActivity());

        // isForTabActions comes from the base class. In that case account details are requested on
        // the parent fragment manager, and the fragment tag is stored under the "resultHanlder"
        // key so the result can be sent back to this instance.
        if (isForTabActions) {
            AccountDetailsLoader loader = new AccountDetailsLoader().setAccountQuery(account.getAccountNumber(), new ArrayList(), new ArrayList());
            String section = getTag();
            loader.getArguments().putString("resultHanlder", section);

            loader.execute(getFragmentManager());
        }
    }

    /**
     * loadAccountData then overwrites arrangementInfo from the arguments, so callers must keep
     * ".ARGUMENT_ARRANGEMENTS_INFO" current.
     */
    public void refreshAccount(AccountTN account) {
        this.account = account;
        loadAccountData();
    }

    /**
     * Replaces the session's account list. The rows are not rebuilt here.
     */
    @Override
    public void onResult(ResultHolderTN result) {
        ArrayList<AccountTN> accounts = TelenorUtils.toArrayList(result.getItems());
        UserSession session = UserSession.requireSession();
        session.setAccounts(accounts);
    }

    /**
     * Both fields are replaced together before the rebuild. The count comes from getTotalCount(),
     * not from the number of items received.
     */
    @Override
    public void onResult(TransactionListResponseTN response) {
        transactionCount = response.getTransactions().getTotalCount();
        transactions = TelenorUtils.toArrayList(response.getTransactions().getItems());
        listView.setAdapter(buildItems());
    }

    /**
     * The rendered data is shown in a download dialog under the file name RepaymentPlan.pdf.
     */
    @Override
    public void onCommunicationRendered(String fileData) {
        new FileDownloadFragment().setFileData(repaymentPlanFileName, fileData).show(getChildFragmentManager(), "GenericTNExecutor");
    }

    /**
     * The base class handles the parameters first. Then up to 1000 pending transactions on page 1
     * are requested, sorted by valueDate in descending order, and they come back through
     * onResult(TransactionListResponseTN).
     */
    @Override
    public void handleResult(ArrayList loanParams) {
        super.handleResult(loanParams);
        ArrayList parameters = new ArrayList<>();
        String filter = TransactionFilter.pending.toString();
        new TransactionListRequest().setResultHandlerName(getTag()).setParameters(account.getAccountNumber(), "", parameters, null, null, null, null, new ArrayList<>(), null,
                filter, null, null, null, null, null, null, 1000, 1, "DESC", "valueDate", true)
                .execute(getChildFragmentManager());

        // This refills the shared adapter in place; unlike the other callbacks, it does not set
        // the adapter on the list view again.
        buildItems();

    }

    /**
     * The confirmation is shown whichever way the switch moved, because checked is not read. The 1
     * and 2 passed here are the values onReplacementRequested switches on.
     */
    @Override
    public void onToggle(boolean checked) {
        MessageChoiceDialog.show(getChildFragmentManager(),
                getString(R.string.rs_finances),
                getString(R.string.rs_change_limit),
                getString(R.string.yes), 1, null, 2, true, "LoanAccountDetailsFragment");
    }

    @Override
    public void onReplacementRequested(int which) {
        
        // Choice 1 unchecks the switch and, when it then reads as unchecked, starts the credit
        // limit cancel task. Choice 2 sets the switch back to checked. Both cases need
        // toggleHelper to have been built.
        switch(which) {
            case 1:
                toggleHelper.setChecked(false);
                if (!toggleHelper.isChecked()) {
                    new CancelCreditLimitToAccountTask().execute(getChildFragmentManager());
                } else {
                    new TransactionFragment().execute(getChildFragmentManager());
                }                
                break;
            case 2:
                toggleHelper.setChecked(true);
        }
    }

    /**
     * On authentication errors only the dialog is shown, and the base handler and the rebuild are
     * skipped. Any other error goes to the base handler and then the list is rebuilt from whatever
     * data is loaded. Either way the error counts as handled.
     */
    @Override
    public boolean handleError(ClientException error) {
        if (ErrorCodes.isAuthenticationError(error.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.rs_authentication_failed),
                    getString(R.string.rs_authentication_failed_description));
            return true;
        }
        super.handleError(error);
        listView.setAdapter(buildItems());
        return true;
    }

    @Override
    protected ItemAdapter buildItems() {
        // Any kind that does not map to CREDIT_FACILITY, including an unknown one, gets the
        // general loan layout in the final else branch.
        String mLoanKind = account.getKind();
        mLoanType  = AccountKind.fromValue(mLoanKind);
        // The account number is normalized before the primary check. The same normalization is
        // used later when matching card related accounts.
        mIsOwner = AccountHelper.isArrangementPrimary(AccountHelper.normalizeAccountNumber(account.getAccountNumber()));
        
        // Every rebuild starts from an empty adapter, so rows are never added twice across calls.
        adapter.clear();
        String ownerName="";  
        
        if (mLoanType == AccountKind.CREDIT_FACILITY){
            final ItemAdapter builder = adapter;
            
            // In the credit facility branch the session lookup replaces any arrangementInfo taken
            // from the arguments.
            arrangementInfo = AccountHelper.findArrangementByAccountNumber(account.getAccountNumber());
            // A null refinancing flag counts as not refinanced.
            if (arrangementInfo != null && arrangementInfo.getIsRefinancing() != null) 
                arrangementFlag = arrangementInfo.getIsRefinancing();
            else
                arrangementFlag = false;

            if (!showHints) {
                builder.addItem(new BaseRow(R.string.rs_iban, account.getAccountNumber(), null, 1));

                String productName = arrangementInfo == null ? account.getKind() : arrangementInfo.getKind();
                String accountName;
                // When the flag is set, the refinanced text replaces the product type label
                // entirely.
                if (arrangementFlag) accountName=getString(R.string.rs_refinanced);
                else accountName = AccountHelper.getArrangementTypeLabel(getActivity(), productName, arrangementInfo);
                builder.addItem(new BaseRow(R.string.rs_product, accountName, null, 1));

                // Status "active" in any letter case gets highlight 3; every other status,
                // including null, gets 2.
                int highlightColor = AccountStatus.ACTIVE.toString().equalsIgnoreCase(account.getStatus()) ? 3 : 2;
                String statusText = AccountHelper.getStatusLabel(getActivity(), account.getStatus());
                builder.addItem(new BaseRow(R.string.rs_status, statusText, null, highlightColor));

                // The owner comes from the arrangement first, then the subtitle in demo mode.
                // Otherwise the row still appears, with empty text.
                ownerName = "";
                if (arrangementInfo != null && arrangementInfo.getOwner() != null) {
                    ownerName = arrangementInfo.getOwner();
                } else if (AppPreferences.isInDemo(getActivity())) {
                    ownerName = getSubtitle().toString();
                }
                builder.addItem(new BaseRow(R.string.rs_mortgage_owner, ownerName, null, 1));

                // With no limits collection, neither the used limit row nor the switch is added,
                // and toggleHelper keeps its previous value.
                if ((account.getLimits()) != null) {
                    LimitTN checkingLimit = null;
                    ArrayList<LimitTN> limits = TelenorUtils.toArrayList(account.getLimits().getItems());

                    // Only the first limit whose kind is "overdraft", in any letter case, is used.
                    for (LimitTN limit : limits) {
                        if ("overdraft".equalsIgnoreCase(limit.getKind())) {
                            checkingLimit = limit;
                            break;
                        }
                    }

                    if (checkingLimit != null) {
                        builder.addItem(new BaseRow(R.string.rs_credit_limit_used,
                                FormatHelper.formatAmount(checkingLimit.getAmount().getAmount(), false), null, 1));
                    }
                    // The switch shows whether the limit is in force; turning it off cancels the limit (onToggle).
                    toggleHelper = new SwitchRow(this, checkingLimit != null);
                    builder.addItem(toggleHelper);
                }

                // Each balance row is added only when createBalanceItem returns one for that
                // balance type.
                BaseRow balanceRow = createBalanceItem(R.string.rs_debt_amount, BalanceType.LEDGER_BALANCE, 1);
                if (balanceRow != null) {
                    builder.addItem(balanceRow);
                }

                BaseRow balanceRow3 = createBalanceItem(R.string.rs_balance_available, BalanceType.AVAILABLE_BALANCE, 1);
                if (balanceRow3 != null) {
                    builder.addItem(balanceRow3);
                }

                // The total is the first amount plus every later non-zero amount. For amounts 100,
                // 0 and -30 with a server total of 3, the text is the formatted 70 followed by
                // "(3)".
                int transactionNum = transactionCount;
                BaseRow lastMovementRow = null;

                // With no transactions a fallback row with a formatted 0.00 is used. The normal
                // row gets 27 through setHiddenType and the fallback is built with 27, and case 27
                // in onItemClick opens the pending transactions.
                if (transactions != null && transactions.size()!=0) {
                    TransactionTN lastTransaction = (TransactionTN) transactions.get(0);
                    Double money = lastTransaction.getAmount().getAmount();
                    for (int txIndex = 1; txIndex < transactions.size(); txIndex++) {
                        lastTransaction = (TransactionTN) transactions.get(txIndex);
                        if (lastTransaction.getAmount().getAmount() != 0) {
                            money += lastTransaction.getAmount().getAmount();
                        }
                    }
                    // the currency is taken from the last transaction in the list
                    CurrencyTN currency = new CurrencyTN(lastTransaction.getAmount().getCode(), money);
                    String lastMovementData = FormatHelper.formatCurrency(currency, false).toString();
                    lastMovementRow = new BaseRow(R.string.rs_last_movement_from_cc, String.format("%s(%d)", lastMovementData, transactionNum), null, 1);
                }

                if (lastMovementRow != null) {
                    lastMovementRow.setHiddenType(27);
                    builder.addItem(lastMovementRow);
                } else {
                    builder.addItem(new BaseRow(R.string.rs_last_movement_from_cc, FormatHelper.formatAmount(new CurrencyTN("RSD", 0.00).getAmount(), false), null, 27));
                }

                // The due obligations row appears only when createBalanceItem returns one.
                BaseRow balanceRow2 = createBalanceItem(R.string.rs_due_amount, BalanceType.DUE_OBLIGATIONS, 1);
                if (balanceRow2 != null) {
                    builder.addItem(balanceRow2);
                }

                // Uses the list that TelenorUtils.filterBalancesByCurrency returns for the
                // MINIMUM_MONTHLY_PAYMENT key. account.getBalances() must be non-null here.
                List<BalanceTN> mDueBalances = TelenorUtils.filterBalancesByCurrency(account.getBalances().getBalances(), BalanceType.MINIMUM_MONTHLY_PAYMENT.toString());
                // Gives two to four decimals, so 5.5 becomes "5.50" and 5.125 stays "5.125". The
                // replace below turns the dot into a comma when the default locale uses a dot.
                DecimalFormat longForm = new DecimalFormat("0.00##");

                BaseRow dueInfo = null;
                // The interest rate line comes first when present. The first balance is always
                // shown, even when zero, and later ones only when non-zero. Rate 5.5 with balances
                // 1200, 0 and 30 gives "5,50%", then 1200, then 30, each on its own line.
                if (mDueBalances.size() > 0) {
                    SpannableStringBuilder builder1 = new SpannableStringBuilder();

                    BalanceTN currentBalance = mDueBalances.get(0);

                    if (account.getInterestRate() != null) {
                        builder1.append(longForm.format(account.getInterestRate()).replace(".", ",") + "%\n");
                    }
                    builder1.append(FormatHelper.formatAmount(currentBalance.getCurrency().getAmount(), false));

                    for (int i = 1; i < mDueBalances.size(); i++) {
                        currentBalance = mDueBalances.get(i);
                        if (currentBalance.getCurrency().getAmount() != 0) {
                            builder1.append('\n');
                            builder1.append(FormatHelper.formatAmount(currentBalance.getCurrency().getAmount(), false));
                        }
                    }
                    dueInfo = new BaseRow(R.string.rs_minimum_debt_payment, builder1, null, 1);
                }

                if (dueInfo != null) {
                    builder.addItem(dueInfo);
                }

                // The next payment date is formatted in the Europe/Belgrade time zone, as are all
                // the other dates in this method.
                if (account.getNextPaymentDate() != null) {
                    builder.addItem(new BaseRow(R.string.rs_due_date,
                            FormatHelper.formatDate(account.getNextPaymentDate().getTime(), TimeZone.getTimeZone("Europe/Belgrade")), null, 1));
                }

                Integer availibility = (account.getTotalInstallments() != null ? account.getTotalInstallments() : 0)
                        - (account.getPaidInstallments() != null ? account.getPaidInstallments() : 0);

                // A null estimate leaves the row's text null rather than showing zero. The row is
                // always added, with type -32, the icon and this fragment as its listener.
                Double monthlyObligation = account.getEstimatedValueNextRepayment();
                BaseRow showUpcomingDebts = new BaseRow(R.string.rs_upcoming_installments,
                        monthlyObligation == null ? null : FormatHelper.formatCurrency(new CurrencyTN("RSD", monthlyObligation)),
                        null,
                        -32);
                showUpcomingDebts.setIconRes(R.drawable.loan_account_details_fragment_drawable);
                showUpcomingDebts.setListener(this);
                builder.addItem(showUpcomingDebts);

                // The cards row appears only when the account has card arrangements and the card
                // list has loaded with at least one card.
                List<PartyProfileArrangementInfoTN> creditCards = AccountHelper.getCardArrangements(account);
                if (creditCards.size() > 0) {
                    if (cards!=null && cards.size() > 0) {

                        BaseRow cardsRow = null;

                        List<String> cardNumbers = new ArrayList<String>();
                        List<CardTN> cardsList = new ArrayList<CardTN>();
                        StringBuilder result = new StringBuilder();
                        StringBuilder cardSerNums = new StringBuilder();

                        // A card belongs to this account when its first or second related account
                        // matches after normalization. get(0) requires every card to have at least
                        // one related account.
                        for (CardTN card : (ArrayList<CardTN>) cards) {
                            List<RelatedAccountTN> relatedAccounts = TelenorUtils.toArrayList(card.getRelatedAccounts().getItems());
                            RelatedAccountTN firstRelated = relatedAccounts.get(0);
                            RelatedAccountTN secondRelated = null;
                            if (relatedAccounts.size()>=2)
                                secondRelated = relatedAccounts.get(1);

                            // Matching compares normalized numbers, so differences that
                            // normalizeAccountNumber removes do not prevent a match.
                            if (((firstRelated!=null && AccountHelper.normalizeAccountNumber(firstRelated.getAccountNumber()).equals(AccountHelper.normalizeAccountNumber(account.getAccountNumber()))) || (secondRelated!=null && AccountHelper.normalizeAccountNumber(secondRelated.getAccountNumber()).equals(AccountHelper.normalizeAccountNumber(account.getAccountNumber()))))) {
                                PartyProfileArrangementInfoTN cardNera = null;
                                for (PartyProfileArrangementInfoTN arrGoldCard : creditCards) {
                                    if (arrGoldCard.getCardSerialNumber().equals(card.getNumber())) {
                                        cardNera = arrGoldCard;
                                        break;
                                    }
                                }

                                // A non-empty arrangement nickname is used as it is. Otherwise the
                                // card nickname and short number are joined by a newline, for
                                // example "Gold\n1234".
                                String customCardName=cardNera != null ? (!TextUtils.isEmpty(cardNera.getNickname()) ? cardNera.getNickname() :card.getNickname() + '\n' + card.getShortNumber()) : card.getNickname() + '\n' + card.getShortNumber();
                                // Cards are deduplicated by card number, and each card's name is
                                // added alongside it, so cardNumbers.get(i) always belongs to
                                // cardsList.get(i).
                                boolean cardPresent = false;
                                for (CardTN tempCard : cardsList) {
                                    if (tempCard.getNumber().equals(card.getNumber())) cardPresent = true;
                                }
                                if (!cardPresent) {
                                    cardsList.add(card);
                                    cardNumbers.add(customCardName);
                                }
                            }
                        }

                        // serialNumber is set only when exactly one card matched; with two or more
                        // it stays null. That value is what the row carries for case 6 in
                        // onItemClick.
                        int i = 0;
                        String serialNumber = null;
                        for (CardTN card : cardsList) {

                            if (cardsList.size() == 1)
                                serialNumber = cardsList.get(0).getNumber();
                            else serialNumber = null;

                            result.append(cardNumbers.get(i));
                            i++;
                            result.append("\n");

                            cardSerNums.append(card.getNumber());
                            cardSerNums.append(";");
                        }
                        // Drops the trailing newline, so two cards give "Name1\nName2".
                        // cardSerNums keeps its trailing ';'.
                        if (result.length() > 0) result.replace(result.length() - 1, result.length(), "");
                        String cardNames = result.toString();

                        // Updated on each rebuild that reaches this point. Otherwise the field
                        // keeps its last value.
                        cardSerialNumbers = cardSerNums.toString();

                        cardsRow = new SubtitleRow(R.string.rs_related_cards, cardNames, null, 6, serialNumber);
                        builder.addItem(cardsRow);
                    }
                } 
                // Uses the same getSubtitle() value that the demo owner fallback uses.
                builder.addItem(new BaseRow(R.string.rs_credit_officer, getSubtitle(), null, 1));
                
            } 

            else {
                // Hint rows carry the row types handled in onItemClick: 17 is upcoming
                // installments, 18 and 19 are the two change screens, and 46 is the limit dialog.
                // Types 9 and 7 fall through to the base class.
                builder.addItem(new BaseRow(R.string.rs_hint_approve_refinancing, R.drawable.loan_account_details_fragment_drawable_2, 9));
                builder.addItem(new BaseRow(R.string.rs_hint_upload_doc, R.drawable.loan_account_details_fragment_drawable_2, 7));
                builder.addItem(new BaseRow(R.string.rs_hint_arrange_payment, R.drawable.loan_account_details_fragment_drawable_2, 17));
                builder.addItem(new BaseRow(R.string.change_monthly_payment, R.drawable.loan_account_details_fragment_drawable_2, 18));
                builder.addItem(new BaseRow(R.string.change_payment_day, R.drawable.loan_account_details_fragment_drawable_2, 19));

                builder.addItem(new BaseRow(R.string.rs_hint_limit, R.drawable.hint_limit, 46));

                // A non-owner gets the repayment row only when a visible account has a nickname
                // equal to this account's, compared with TelenorUtils.areEqual. break stops after
                // the first match, so at most one row is added.
                if (!mIsOwner) {
                    String clientModel = AccountHelper.getNickname(account.getAccountNumber());
                    List<AccountTN> accounts = AccountHelper.getVisibleAccounts();
                    for (AccountTN itAccount : accounts) {
                        final String mdl = AccountHelper.getNickname(itAccount.getAccountNumber());
                        if (TelenorUtils.areEqual((Object)clientModel, (Object)mdl)) {
                                addLoanHintRow(false);
                                break;
                        }                     
                    }
                } else {
                    addLoanHintRow(true);
                }} 
        } else {       
            final ItemAdapter builder = adapter;

            // In this layout arrangementInfo may be null, and then the raw account kind is used as
            // the product name.
            if (!showHints) {
                builder.addItem(new BaseRow(R.string.rs_iban, account.getAccountNumber(), null, 1));

                String productName = arrangementInfo == null ? account.getKind() : arrangementInfo.getKind();
                String accountName = AccountHelper.getArrangementTypeLabel(getActivity(), productName, arrangementInfo);
                builder.addItem(new BaseRow(R.string.rs_loan, accountName, null, 1));

                int highlightColor = AccountStatus.ACTIVE.toString().equalsIgnoreCase(account.getStatus()) ? 3 : 2;
                String statusText = AccountHelper.getStatusLabel(getActivity(), account.getStatus());
                builder.addItem(new BaseRow(R.string.rs_account_status, statusText, null, highlightColor));

                // getEffectiveDate() is read without a null check, so this layout requires it to
                // be set.
                builder.addItem(new BaseRow(R.string.rs_effective_date,
                        FormatHelper.formatDate(account.getEffectiveDate().getTime(), TimeZone.getTimeZone("Europe/Belgrade")), null, 1));

                if (account.getOpeningDate() != null) {
                    builder.addItem(new BaseRow(R.string.rs_approving_date,
                            FormatHelper.formatDate(account.getOpeningDate().getTime(), TimeZone.getTimeZone("Europe/Belgrade")), null, 1));
                }

                BaseRow approvedAmountRow = createBalanceItem(R.string.rs_amount_approved, BalanceType.APPROVED_LOAN_AMOUNT, 1);
                if (approvedAmountRow != null) {
                    builder.addItem(approvedAmountRow);
                }

                BaseRow balanceIssuedRow = createBalanceItem(R.string.rs_amount_paid, BalanceType.PAID_AMOUNT, 1);
                if (balanceIssuedRow != null) {
                    builder.addItem(balanceIssuedRow);
                }

                BaseRow balanceRow = createBalanceItem(R.string.rs_due_amount, BalanceType.DUE_AMOUNT, 0);
                if (balanceRow != null) {
                    builder.addItem(balanceRow);
                }

                BaseRow balanceRow2 = createBalanceItem(R.string.rs_undue_amount, BalanceType.UNDUE_AMOUNT, 1);
                if (balanceRow2 != null) {
                    builder.addItem(balanceRow2);
                }

                BaseRow balanceRow3 = createBalanceItem(R.string.rs_advance_payment_amount, BalanceType.ADVANCED_PAYMENT_AMOUNT, 1);
                // An advance payment row is added only when that balance is non-zero.
                if (balanceRow3 != null && !isBalanceZero(BalanceType.ADVANCED_PAYMENT_AMOUNT)) {
                    builder.addItem(balanceRow3);
                }

                BaseRow balanceRow4 = createBalanceItem(R.string.rs_minimum_debt_payment, BalanceType.MONTHLY_PAYMENT, 1);
                // The monthly payment row is shown only to the arrangement owner.
                if (balanceRow4 != null && mIsOwner) {
                    builder.addItem(balanceRow4);
                }

                if (account.getCreditAmount() != null) {
                    builder.addItem(new BaseRow(R.string.rs_credit_amount,
                            FormatHelper.formatCurrency(account.getCreditAmount()), null, 1));
                }

                // The repayment date row is always added, with empty text when no date is known.
                String result = "";
                if (account.getNextRepaymentDate() != null) {
                    result = FormatHelper.formatDate(account.getNextRepaymentDate().getTime(), TimeZone.getTimeZone("Europe/Belgrade"));
                }
                builder.addItem(new BaseRow(R.string.rs_upcoming_repayment_date, result, null, 1));

                // Shows remaining over total; with 36 total and 10 paid this gives "26/36". Both
                // counts must be present.
                if (account.getTotalInstallments() != null && account.getPaidInstallments() != null) {

                    Integer availibility = account.getTotalInstallments() - account.getPaidInstallments();
                    builder.addItem(new BaseRow(R.string.rs_available_repayments,
                            availibility.toString() + "/" + account.getTotalInstallments().toString(), null, 1));
                }

            } else {
                // Row type 28 starts the repayment plan upload in onItemClick.
                builder.addItem(new BaseRow(R.string.rs_hint_approve_refinancing, R.drawable.loan_account_details_fragment_drawable_2, 9));
                builder.addItem(new BaseRow(R.string.rs_hint_upload_doc, R.drawable.loan_account_details_fragment_drawable_2, 7));
                builder.addItem(new BaseRow(R.string.rs_hint_arrange_payment, R.drawable.loan_account_details_fragment_drawable_2, 17));
                builder.addItem(new BaseRow(R.string.cash_loan__details_repayment_plan, R.drawable.loan_account_details_fragment_drawable_2, 28));

                builder.addItem(new BaseRow(R.string.rs_hint_limit, R.drawable.hint_limit, 46));

                // In this layout the repayment row is always added, with no ownership check.
                addLoanHintRow(true);
                
                // INVOICE funding, in any letter case, selects the reference label and any other
                // known funding selects the barcode label. Both rows have type 29, and no row is
                // added when the funding type is null.
                if (arrangementInfo != null && arrangementInfo.getTypeOfFunding() != null) {
                    BaseRow arrangementType2 = arrangementInfo.getTypeOfFunding().equalsIgnoreCase(PaymentMethod.INVOICE.toString()) ?
                            new BaseRow(R.string.rs_repayment_by_reference, getString(R.string.rs_repayment_by_reference), 29) :
                            new BaseRow(R.string.rs_upload_documents_device, getString(R.string.rs_repayment_by_barcode), 29);
                    builder.addItem(arrangementType2);
                }
            }
        }
        return adapter;
    }

    /**
     * Adds the row of type 20, which onItemClick turns into a repayment transfer. The label
     * depends on whether the loan is a credit facility.
     */
    private void addLoanHintRow(boolean arrangementOwner) {
        adapter.addItem(new BaseRow(mLoanType == AccountKind.CREDIT_FACILITY ? R.string.rs_upload_documents_cc : R.string.rs_upload_documents_device,
                R.drawable.loan_account_details_fragment_drawable_3, 20));
    }

    /**
     * Returns the account with its blob emptied as the activity result. Unlike onAccountUpdated it
     * does not update the arguments or navigate.
     */
    @Override
    public void onPhotoCleared() {
        listView.setAdapter(buildItems());
        Intent intent = new Intent();
        account.setBlob("");
        intent.putExtra(".ARGUMENT_ACCOUNT", account);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Every action, whatever which is, shows the same document sent message.
     */
    @Override
    public void onAction(int which) {
        MessageDialog.show(getChildFragmentManager(), getString(R.string.rs_document_was_sent), getString(R.string.rs_document_was_sent_description));
    }

    /**
     * Only authentication errors get a dialog. Others are swallowed without a rebuild, unlike in
     * handleError.
     */
    @Override
    public boolean handleAccountDetailsError(ClientException error) {
        if (ErrorCodes.isAuthenticationError(error.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.rs_authentication_failed),
                    getString(R.string.rs_authentication_failed_description));
        }
        return true;
    }
    
    /**
     * Same rule as handleAccountDetailsError: a dialog only for authentication errors, and every
     * error counts as handled.
     */
    @Override
    public boolean onAccountInstallmentPlanError(ClientException error) {
        if (ErrorCodes.isAuthenticationError(error.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.rs_authentication_failed),
                    getString(R.string.rs_authentication_failed_description));
        }
        return true;
    }

    /**
     * Same rule: a dialog only for authentication errors, and every error counts as handled.
     */
    @Override
    public boolean onRenderCommunicationError(ClientException error) {
        if (ErrorCodes.isAuthenticationError(error.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.rs_authentication_failed),
                    getString(R.string.rs_authentication_failed_description));
        }
        return true;
    }

    /**
     * The loan type is recomputed here but mIsOwner is not, so ownership comes from the last
     * buildItems call.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        BaseRow itemRow = (BaseRow)adapterView.getItemAtPosition(position);
        String type;
        mLoanType  = AccountKind.fromValue(account.getKind());
        if (mLoanType==AccountKind.CREDIT_FACILITY)
            type = mIsOwner?"Owner":"NotOwner";
        else type = "DeviceLoan";


        switch (itemRow.getRowType()) {
            case 4:
                EditAccountDialog.showDialog(getChildFragmentManager(), account, type, getTag());
                break;

            // In demo mode the dialog opens with the computed type straight away. Otherwise the
            // first mandate's authorization kind is used. An empty mandate list falls back to the
            // computed type, and missing mandates give an empty type.
            case 46:
                if (AppPreferences.isInDemo(getActivity())) {
                    EditAccountDialog.showDialog(getChildFragmentManager(), account, type, getTag());
                    break;
                }
                MandatesTN mandates = getArguments().getParcelable(".ARGUMENT_MANDATES");
                if (mandates != null) {
                    if (mandates.getItems().size() > 0) {
                        MandateTN mandate = (MandateTN) mandates.getItems().get(0);
                        EditAccountDialog.showDialog(getChildFragmentManager(), account, mandate != null ? mandate.getAuthorizationKind() : "", getTag());
                    } else {
                        EditAccountDialog.showDialog(getChildFragmentManager(), account, type, getTag());
                    }
                } else {
                    EditAccountDialog.showDialog(getChildFragmentManager(), account, "", getTag());
                }
                break;

            // Opens the upcoming installments screen for this account.
            case 17:
                Intent intent = new Intent(getActivity(), UpcomingInstallmentsActivity.class);
                intent.putExtra(".ARGUMENT_ACCOUNT", account);
                startActivity(intent);
                break;

            // Change type 1 comes from the change monthly payment row, and change type 2 below
            // from the change payment day row; both open the same activity.
            case 18:
                Intent intent3 = new Intent(getActivity(), ChangeMonthlyValueActivity.class);
                intent3.putExtra(".ARGUMENT_CHANGE_TYPE", 1);
                intent3.putExtra(".ARGUMENT_ACCOUNT", account);
                startActivity(intent3);
                break;

            case 19:
                Intent intent4 = new Intent(getActivity(), ChangeMonthlyValueActivity.class);
                intent4.putExtra(".ARGUMENT_CHANGE_TYPE", 2);
                intent4.putExtra(".ARGUMENT_ACCOUNT", account);
                startActivity(intent4);
                break;

            // Does nothing without an arrangement. CASH or REFINANCING_OB_PRODUCT funding, in any
            // letter case, sends CashLoan true. Any other value, including null, sends false.
            case 28:                
                if (arrangementInfo == null) {
                    break;
                }
                if (!PaymentMethod.CASH.toString().equalsIgnoreCase(arrangementInfo.getTypeOfFunding()) &&
                        !PaymentMethod.REFINANCING_OB_PRODUCT.toString().equalsIgnoreCase(arrangementInfo.getTypeOfFunding())) {
                    UploadFileTask asyncTask = new UploadFileTask()
                            .setUploadData(buildLoanPlanXml(false), fileExtension, cashLoanPlanTemplate, new UploadFileRequestTN());
                    asyncTask.execute(getChildFragmentManager());
                } else {
                    UploadFileTask asyncTask = new UploadFileTask()
                            .setUploadData(buildLoanPlanXml(true), fileExtension, cashLoanPlanTemplate, new UploadFileRequestTN());
                    asyncTask.execute(getChildFragmentManager());
                }                
                break;

            // Opens the authorized persons screen without extras.
            case 22:
                Intent i = new Intent(getActivity(), AuthorizedPersonsActivity.class);
                startActivity(i);
                break;
                
            // The cast to SubtitleRow relies on row type 6 being built as a SubtitleRow for credit
            // facilities.
            case 6:
                
                if (mLoanType==AccountKind.CREDIT_FACILITY){
                    SubtitleRow row = (SubtitleRow) itemRow;
                    
                    // A non-empty subtitle requests details for that value on the parent fragment
                    // manager, with the result sent to this fragment's tag. An empty one opens the
                    // card list with the stored serial numbers.
                    if (!TextUtils.isEmpty(row.getSubtitle())){
                       CardDetailsLoader cardDetailsLoader = new CardDetailsLoader();
                       cardDetailsLoader.withArguments(row.getSubtitle(), new ArrayList(), new ArrayList());
                       cardDetailsLoader.withResultHandler(getTag());
                       cardDetailsLoader.execute(getFragmentManager());
                    } else {
                        Intent cardsListIntent = new Intent(getActivity(), CardsListActivity.class);
                        cardsListIntent.putExtra("rs.brarilor.EXTRA_CARDS_SERIAL_NUMBERS", cardSerialNumbers);
                        startActivity(cardsListIntent);
                    }
                    
                } else {

                    // For other loan kinds the same row type opens this account's pending
                    // transactions tab.
                    Intent pendingTransactionsIntent = new Intent(getActivity(),
                            TransactionsListActivity.class);
                    pendingTransactionsIntent.putExtra("rs.brarilor.ACCOUNT", account);
                    pendingTransactionsIntent.putExtra("shownTab", TransactionFilter.pending);
                    startActivity(pendingTransactionsIntent);}

                break;

            // Reached from the last movement row and opens the pending transactions tab for this
            // account.
            case 27:
                Intent pendingTransactionsIntent = new Intent(getActivity(),
                        TransactionsListActivity.class);
                pendingTransactionsIntent.putExtra("rs.brarilor.ACCOUNT", account);
                pendingTransactionsIntent.putExtra("shownTab", TransactionFilter.pending);
                startActivity(pendingTransactionsIntent);
                break;
                
            // The transfer always goes to this account. The owner pays from the session's primary
            // account when there is one. A non-owner pays from the current account linked to the
            // credit when one is found. Otherwise the source stays null.
            case 20:
                Intent repayIntent = new Intent(getActivity(),
                        InternalClientTransferActivity.class);
                repayIntent.putExtra("rs.brarilorEXTRA_TO_ACCOUNT", account);
                repayIntent.putExtra("repay", true);

                final InternalTransferOrder order = new InternalTransferOrder();

                AccountTN selectedAccount = UserSession.requireSession().getPrimaryAccount();
                String fromAccount = null;

                if (mIsOwner) {
                    if (selectedAccount != null) {
                        fromAccount = selectedAccount.getAccountNumber();
                    }
                } else if (AccountHelper.findCurrentAccountForCredit(account) != null) {
                    selectedAccount = AccountHelper.findCurrentAccountForCredit(account);
                    fromAccount = selectedAccount.getAccountNumber();
                }

                order.setFromAccount(fromAccount);
                order.setToAccount(account.getAccountNumber());
                repayIntent.putExtra("rs.brarilor.EXTRA_ORDER", order);

                startActivity(repayIntent); 
                
                break;
            // Any row type not listed, such as 7, 9 or 29, is handled by the base class.
            default:
                super.onItemClick(adapterView, v, position, id);
        }
    }
}
