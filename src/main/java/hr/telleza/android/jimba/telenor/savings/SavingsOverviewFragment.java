/*
 * Shows a savings account or an envelope as a list of rows and turns taps on those rows into
 * navigation. The creator's arguments set the mode: detailsType 0 builds the savings layout and
 * non-zero values build the envelope layout. The tab-actions flag replaces the detail rows with
 * action rows, whose row type picks the target screen in onItemClick. onAttach copies the
 * arguments before any build. buildItems refills the inherited adapter and runs again after an
 * account update or a cleared photo. Both of those also return the account as the activity result.
 */
package hr.telleza.android.jimba.telenor.savings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.AccountStatus;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.account.fields.ProductScope;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.myaccounts.AccountDetailsFragment;
import hr.telleza.android.jimba.telenor.myaccounts.items.BaseRow;
import hr.telleza.android.jimba.telenor.myaccounts.items.EnvelopeItem;
import hr.telleza.android.jimba.telenor.myaccounts.items.GroupLabelRow;
import hr.telleza.android.jimba.telenor.payments.internal.InternalClientTransferActivity;
import hr.telleza.android.jimba.telenor.payments.internal.InternalTransferOrder;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductCatalogueActivity;
import hr.telleza.android.jimba.telenor.selfcare.authorized.AuthorizedPersonsActivity;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.closeaccount.CloseEnvelopeAccountActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.ActivityNavigator;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.EnvelopeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductMatchingProductInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductSearchErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductSearchRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductSearchResultHandler;

import java.util.ArrayList;
import java.util.Arrays;

//Fragment za prikaz detalja u tab view
public class SavingsOverviewFragment extends AccountDetailsFragment implements ProductSearchErrorHandler, ProductSearchResultHandler {

    // data
    private AccountTN savingAccount;
    /**
     * Compared with 0 throughout buildItems. Only the envelope maturity row and the top-up branch
     * in onItemClick test for exactly 1.
     */
    private int detailsType;
    /**
     * Read again from the arguments on every buildItems, so it follows the argument bundle. It is
     * also passed on to the envelope details and withdraw screens.
     */
    private ArrayList envelopes;
    /**
     * When true, buildItems adds only action rows and no account details.
     */
    protected boolean forTabActions;

    @Override//get arguments
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // All four arguments are read here, so setArguments must have been called before the
        // fragment attaches. The saving account under "selectedSavingAcc" is used only by the
        // close-envelope row.
        detailsType = getArguments().getInt(".ARGUMENT_DETAILS_TYPE");
        envelopes = getArguments().getParcelableArrayList(".ARGUMENT_ENVELOPES");
        savingAccount = (AccountTN) getArguments().getParcelable("selectedSavingAcc");
        forTabActions =  getArguments().getBoolean(".ARGUMENT_IS_FOR_TAB_ACTIONS");
    }

    @Override
    public final void onAccountUpdated(AccountTN account, PartyProfileArrangementInfoTN arrangementInfo) {
        // Stores the new account and arrangement, then writes the account back into the arguments
        // so later reads of the bundle see it. It rebuilds the list, returns the account as
        // RESULT_OK and navigates to SavingsActivity.
        this.account = account;
        this.arrangementInfo = arrangementInfo;
        getArguments().putParcelable(".ARGUMENT_ACCOUNT", this.account);
        listView.setAdapter(buildItems());
        Intent intent = new Intent(); //u svakom slucaju vrati samo updateanog accounta
        // The account's blob is set to an empty string before it goes into the result intent, so
        // the caller receives it with an empty blob.
        this.account.setBlob("");
        intent.putExtra(".ARGUMENT_ACCOUNT", this.account);
        getActivity().setResult(Activity.RESULT_OK, intent);
        ActivityNavigator.navigateTo(getActivity(), SavingsActivity.class);

    }

    @Override//rezultat trazenja proizvoda
    public final void onResult(ReducedResultHolderTN result) {
        ArrayList<ProductMatchingProductInfoTN> items = TelenorUtils.toArrayList(result.getItems());
        // The arrangement matching the shown account supplies the actual product code. That code
        // is used only when the search returns more than one product.
        final PartyProfileArrangementInfoTN info = AccountHelper.findArrangementByAccountNumber(account.getAccountNumber());

        if (items.size() > 0) {

            final ProductMatchingProductInfoTN product;
            // With one item that item is opened. With several, the first whose product number
            // equals the arrangement's actual product code, ignoring case, is opened. For example,
            // products "X1" and "X2" with actual code "x2" open the second one. An empty result
            // opens nothing.
            if ((items.size()) > 1) {
                ProductMatchingProductInfoTN match = null;
                for (ProductMatchingProductInfoTN candidate : items)
                    if (candidate.getProductNumber().equalsIgnoreCase(info.getActualProductCode())) {
                        match = candidate;
                        break;
                    }
                product = match;
            } else {
                product = items.get(0);
            }

            // Null here only when several products came back and none matched the code; the tap
            // then has no visible effect.
            if (product == null) {
                return;
            }
            // The catalogue screen receives the chosen product and a logged_in flag set to true.
            Intent intent = new Intent(getActivity(), ProductCatalogueActivity.class);
            intent.putExtra("EXTRA_PRODUCT", product);
            intent.putExtra("logged_in", true);
            startActivity(intent);
        }
    }

    @Override//hendlanje error-a
    public final boolean onError(ClientException e) {
        // Server error codes show a data-error dialog with a try-again message and return true.
        // Any other code returns false, so the error is not treated as handled here.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.data_error), getString(R.string.try_again));
            return true;
        }
        return false;
    }

    @Override
    protected final ItemAdapter buildItems() {

        // The same adapter instance is cleared, refilled and returned. Callers pass it straight to
        // listView.setAdapter.
        adapter.clear();
        envelopes = getArguments().getParcelableArrayList(".ARGUMENT_ENVELOPES");  // the page's, once the account pager is swiped

        if (!forTabActions) {
            // account number
            if (detailsType == 0) {
                adapter.addItem(new BaseRow(R.string.number, account.getAccountNumber(), null, 1));
            }
            // deposit type
            if (detailsType == 0) {
                int textResId = AccountHelper.getDepositTypeTitle(account.getKind());

                adapter.addItem(new BaseRow(R.string.type, getString(textResId), null,
                        1));
            } else { // term period
                // Envelope term row: units "day" and "year", ignoring case, pick their own
                // strings. Every other non-null unit, such as "month" or "M", falls back to the
                // months string. For example, unit "YEAR" with quantity 2 shows the years label
                // with value "2". A null unit adds no row.
                if (account.getTermPeriodUnit() != null) {
                    int resId;

                    if (account.getTermPeriodUnit().equalsIgnoreCase("day"))
                        resId = R.string.term_days;
                    else if (account.getTermPeriodUnit().equalsIgnoreCase("year"))
                        resId = R.string.term_years;
                    else
                        resId = R.string.term_months;

                    adapter.addItem(new BaseRow(resId, String.valueOf(account.getTermPeriodQuantity()),
                            null, 1));
                }
            }

            // status
            int activeOrInactive = AccountStatus.ACTIVE.toString().equals(account.getStatus()) ? 3
                    : 2;

            // The row type passed is 3 when the status string exactly equals ACTIVE's text and 2
            // otherwise. The comparison is case-sensitive, so "active" gets 2.
            adapter.addItem(new BaseRow(R.string.status, getString(AccountHelper
                    .getStatusResource(account.getStatus())), null,
                    activeOrInactive));

            // balances
            BaseRow ledgerBalanceItem = createBalanceItem(
                    R.string.balance, BalanceType.LEDGER_BALANCE, 1);

            // createBalanceItem can return null. In that case the balance row is left out and the
            // rows after it move up.
            if (ledgerBalanceItem != null) {
                adapter.addItem(ledgerBalanceItem);
            }

            if (detailsType == 0) {
                adapter.addItem(new BaseRow(R.string.interest_rate,
                        FormatHelper.formatPercent(account.getInterestRate()), null,
                        1));
            }

            // owner
            if (detailsType == 0) {
                // Savings and envelopes show the same owner value under different labels: owner
                // for savings, authorised for disposal for envelopes.
                adapter.addItem(new BaseRow(R.string.owner_lbl, arrangementInfo.getOwner(), null,
                        1));
            } else {
                adapter.addItem(new BaseRow(R.string.authorized_for_disposal_lbl, arrangementInfo.getOwner(), null,
                        1));
            }
            // opening date
            adapter.addItem(new BaseRow(R.string.opening_date, FormatHelper.formatBelgradeDate(account.getOpeningDate()),
                    null, 1));

            if (account != null) {
                // Term deposits get a maturity row here. An envelope whose kind is also a term
                // deposit gets this row and the envelope maturity row below.
                if (account.getKind().equals(ProductScope.DEPOSIT_TERM.toString())) {
                    adapter.addItem(new BaseRow(R.string.maturity_date, FormatHelper.formatBelgradeDate(account.getMaturityDate()),
                            null, 1));
                }
            }
            // envelope maturity
            if (detailsType == 1) {
                adapter.addItem(new BaseRow(R.string.maturity, FormatHelper.formatBelgradeDate(account.getMaturityDate()),
                        null, 1));

            }

            if (account != null) {
                if (account.getKind().equals(ProductScope.DEPOSIT_TERM.toString())) {
                    // The raw unit is matched, ignoring case, against English words, single
                    // letters and local words, then replaced by the localized months, years or
                    // days string. The months and years strings are lowercased; the days string is
                    // used unchanged. A unit that matches nothing is shown as it came. For
                    // example, quantity 6 with unit "M" gives "6 " followed by the lowercased
                    // months string.
                    String termPeriodUnit = account.getTermPeriodUnit();
                    final String CYR_MONTHS = getActivity().getString(R.string.structure_months).toLowerCase();
                    final String CYR_YEARS = getActivity().getString(R.string.structure_years).toLowerCase();
                    final String CYR_DAYS = getActivity().getString(R.string.structure_days);

                    if ("months".equalsIgnoreCase(termPeriodUnit) || "M".equalsIgnoreCase(termPeriodUnit) ||
                            "meseci".equalsIgnoreCase(termPeriodUnit) || "month".equalsIgnoreCase(termPeriodUnit) ||
                            "mesec".equalsIgnoreCase(termPeriodUnit)) {

                        termPeriodUnit = CYR_MONTHS;

                    } else if ("years".equalsIgnoreCase(termPeriodUnit) || "Y".equalsIgnoreCase(termPeriodUnit) ||
                            "godina".equalsIgnoreCase(termPeriodUnit) || "G".equalsIgnoreCase(termPeriodUnit) ||
                            "year".equalsIgnoreCase(termPeriodUnit) || "godina".equalsIgnoreCase(termPeriodUnit)) {

                        termPeriodUnit = CYR_YEARS;

                    } else if ("days".equalsIgnoreCase(termPeriodUnit) || "dani".equalsIgnoreCase(termPeriodUnit) ||
                            "D".equalsIgnoreCase(termPeriodUnit) || "day".equalsIgnoreCase(termPeriodUnit) ||
                            "dan".equalsIgnoreCase(termPeriodUnit)) {

                        termPeriodUnit = CYR_DAYS;

                    }
                    // getTermPeriodQuantity() is converted with toString(), so a term deposit
                    // needs a non-null quantity here.
                    adapter.addItem(new BaseRow(R.string.term, account.getTermPeriodQuantity().toString() + " " + termPeriodUnit,
                            null, 1));
                }
            }

            if (detailsType == 0) {
                // group - envelopes
                if (envelopes != null && envelopes.size() > 0) {
                    adapter.addItem(new GroupLabelRow(R.string.investment_envelopes_label));

                    for (EnvelopeTN envelope : (ArrayList<EnvelopeTN>) envelopes) {
                        PartyProfileArrangementInfoTN arr = AccountHelper.findArrangementByAccountNumber(envelope.getAccountNumber());
                        String accountNumber = envelope.getAccountNumber();
                        adapter.addItem(new EnvelopeItem(envelope, AccountHelper.loadCachedBitmap(getActivity(), accountNumber), arr));
                    }
                }
            }
        } else { // for tab actions
            // Action mode: each row's type decides its target in onItemClick. Savings always get
            // transactions (15). Term deposits add the term-savings search (14), and plain
            // deposits add internal transfer (31) and top-up (16). Envelopes get close (26),
            // top-up (16) and authorised persons (22). Every action list ends with change
            // reference account (45).
            if (detailsType == 0) { // savings
                // transactions
                adapter.addItem(new BaseRow(R.string.transactions, R.drawable.savings_overview_fragment_drawable,
                        15));
                if(account.getKind().equals(ProductScope.DEPOSIT_TERM.toString())){
                    adapter.addItem(new BaseRow(R.string.header_term_savings, R.drawable.savings_overview_fragment_drawable,
                            14));
                }
                if(account.getKind().equals(ProductScope.DEPOSIT.toString())){
                    adapter.addItem(new BaseRow(R.string.internal_client_transfer, R.drawable.savings_overview_fragment_drawable,
                            31));

                    adapter.addItem(new BaseRow(R.string.top_up, R.drawable.savings_overview_fragment_drawable,
                            16));
                }
            } else { // envelope
                // close envelope
                adapter.addItem(new BaseRow(R.string.close_account, R.drawable.savings_overview_fragment_drawable,
                        26));
                adapter.addItem(new BaseRow(R.string.top_up, R.drawable.savings_overview_fragment_drawable,
                        16));
                // auth people
                adapter.addItem(new BaseRow(R.string.authorized_persons,
                        R.drawable.savings_overview_fragment_drawable, 22));
            }

            // change ref. account
            adapter.addItem(new BaseRow(R.string.change_reference_account,
                    R.drawable.savings_overview_fragment_drawable, 45));
        }
        return adapter;
    }

    @Override
    public final void onPhotoCleared() {
        // Rebuilds the list and returns the account with an empty blob as RESULT_OK. Unlike
        // onAccountUpdated, it leaves the arguments alone and does not navigate away.
        listView.setAdapter(buildItems());
        Intent intent = new Intent(); //u svakom slucaju vrati samo updateanog accounta
        this.account.setBlob("");
        intent.putExtra(".ARGUMENT_ACCOUNT", this.account);
        getActivity().setResult(Activity.RESULT_OK, intent);

    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // Envelope items open envelope details, and base rows dispatch on their row type. Any
        // other item type is ignored. Base rows with no matching type go to the superclass
        // handler.
        ListItem viewItem = (ListItem) l.getItemAtPosition(position);
        // if an envelope is tapped
        if (viewItem instanceof EnvelopeItem) {
            // Opens the details screen in envelope mode (1), with the tapped envelope as the
            // account and this screen's account as the parent saving account. The tapped item's
            // arrangement and the same envelope list go along.
            Intent intent = new Intent(getActivity(), SavingsEnvelopeDetailsActivity.class);
            intent.putExtra(".ARGUMENT_DETAILS_TYPE", 1);
            intent.putExtra(".ARGUMENT_ACCOUNT", ((EnvelopeItem) viewItem).getAccount());
            intent.putExtra("selectedSavingAcc", account);
            intent.putExtra(".ARGUMENT_ARRANGEMENTS_INFO", ((EnvelopeItem) viewItem).getArrangement());
            intent.putExtra(".ARGUMENT_ENVELOPES", envelopes);

            startActivity(intent);
        }

        else if (viewItem instanceof BaseRow) {
            int rowType = ((BaseRow) viewItem).getRowType();
            // Row 15 opens the transactions list for this account.
            if (rowType == 15) {
                // redirect to transactions list
                Intent intent = new Intent(getActivity(), TransactionsListActivity.class);
                intent.putExtra("rs.brarilor.ACCOUNT", account);
                startActivity(intent);
            } else if (rowType == 14) {
                // search for term deposit products offered to the client

                ArrayList<String> statuses = new ArrayList<String>();
                // The search asks for term-deposit products in these three statuses, first page of
                // 50, with empty name, family and sort fields. onResult and onError, implemented
                // above, handle what comes back.
                statuses.add("coming-soon");
                statuses.add("already-used-by-client");
                statuses.add("not-used-by-client");
                final String language = TelenorUtils.getReportLanguage(getActivity());
                // Without an initialized session the customer id is empty. A null stored id is
                // also replaced by an empty string when the request arguments are filled.
                String customerId = UserSession.requireSession().isInitialized()
                        ? AppPreferences.getCustomerId(getActivity())
                        : "";
                ProductSearchRequest request = new ProductSearchRequest();
                ArrayList<String> kinds = new ArrayList<String>(Arrays.asList(new String[]{"term-deposit"}));
                request.getArguments().putStringArrayList("status", statuses);
                request.getArguments().putStringArrayList("kind", kinds);
                request.getArguments().putString("name", "");
                request.getArguments().putString("product_family", "");
                request.getArguments().putString("customer_number", customerId == null ? "" : customerId);
                request.getArguments().putString("preferred_client_culture", language);
                request.getArguments().putString("channel_code", "mobile");
                request.getArguments().putSerializable("page_size", Integer.valueOf(50));
                request.getArguments().putSerializable("page_number", Integer.valueOf(1));
                request.getArguments().putString("sort_order", "");
                request.getArguments().putString("sort_type", "");
                request.execute(getChildFragmentManager());

            } else if (rowType == 31) {
                // Row 31 prefills an internal transfer with this account as the source.
                final InternalTransferOrder order = new InternalTransferOrder();
                order.setFromAccount(account.getAccountNumber());
                final Intent intent = new Intent(getActivity(), InternalClientTransferActivity.class);
                intent.putExtra("rs.brarilor.EXTRA_ORDER", order);
                startActivity(intent);
            } else if (rowType == 16) { // deposit
                // Top-up depends on the mode. Envelopes open the withdraw screen with the account
                // and the envelope list. Savings open an internal transfer with this account as
                // the destination.
                if (detailsType == 1) {
                    final Intent intent = new Intent(getActivity(), WithdrawAssetsActivity.class);
                    intent.putExtra("selectedAccount", account);
                    intent.putParcelableArrayListExtra("envelopes", envelopes);
                    startActivity(intent);
                } else {
                    final InternalTransferOrder order = new InternalTransferOrder();
                    order.setToAccount(account.getAccountNumber());
                    final Intent intent = new Intent(getActivity(), InternalClientTransferActivity.class);
                    intent.putExtra("rs.brarilor.EXTRA_ORDER", order);
                    startActivity(intent);
                }

            } else if (rowType == 22) {
                // Row 22 opens the authorised persons screen with no extras.
                Intent intent = new Intent(getActivity(), AuthorizedPersonsActivity.class);
                startActivity(intent);
            }
            else if (rowType == 26) {
                // Row 26 passes three things to the close screen: the envelope, its arrangement
                // display name and the parent saving account read in onAttach.
                final PartyProfileArrangementInfoTN arr = AccountHelper.findArrangementByAccountNumber(account.getAccountNumber());
                final Intent intent = new Intent(getActivity(), CloseEnvelopeAccountActivity.class);
                intent.putExtra("selectedEnvelope", account);
                intent.putExtra("selectedAccountName", AccountHelper.getArrangementDisplayName(arr, getActivity()));
                intent.putExtra("selectedSavingAcc", savingAccount);
                startActivity(intent);
            } else {
                // Row 45 (change reference account) and any other unhandled row type end up here.
                super.onItemClick(l, v, position, id);
            }
        }
    }
}
