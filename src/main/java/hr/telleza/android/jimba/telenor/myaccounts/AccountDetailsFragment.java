/*
 * Shows one account's details, or its action shortcuts, as rows in a list and reacts to taps on
 * them. On attach it reads the account from the arguments and starts a chain of loaders run in the
 * child fragment manager. The chain goes account details, then the card list, then mandates, then
 * authorized person names, and the arrival of those names builds the list through buildItems. The
 * isForTabActions flag picks between detail rows and action rows, and the int row types of the
 * action rows drive the switch in onItemClick. Tapping the instant-payment row starts a second
 * chain: it loads the individual, checks the registered mobile alias, resolves it and may modify
 * it after the user confirms a choice dialog. The callbacks of the many handler interfaces share
 * account, arrangementInfo, cardSerialNumbers and notes with the list builder.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.AccountStatus;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.cards.CardActivity;
import hr.telleza.android.jimba.telenor.cards.CardsListActivity;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.myaccounts.items.BaseRow;
import hr.telleza.android.jimba.telenor.myaccounts.items.SubtitleRow;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentNonResidentsActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.remittance.RemittanceActivity;
import hr.telleza.android.jimba.telenor.selfcare.authorized.AuthorizedPersonsActivity;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.ContactType;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.MyProfileActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.ActivityNavigator;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.PartyContactUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.RegisteredAliasesExtTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.RegisteredAliasesListExtTN;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.RegisteredAliasesController;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.RegisteredAliasesErrorHandler;
import hr.fenlevik.mobile.smap.services.extended.client.android.request.RegisteredAliasesListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstantPaymentConfigurationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandateTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandatesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RelatedAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResolvedAliasesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasModifyErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasModifyLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasModifyResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasResolveErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasResolveLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AliasResolveResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonNamesErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonNamesFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonNamesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardListRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardListResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstantPaymentConfigurationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MandatesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MandatesResultListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements one handler interface per loader it starts, and each loader hands its result or error
 * back through one of these callbacks.
 */
public class AccountDetailsFragment extends TelenorFragment implements AdapterView.OnItemClickListener, ChoiceListener, EditAccountListener,
        RegisteredAliasesErrorHandler, RegisteredAliasesListener, AuthorizedPersonNamesErrorHandler, AuthorizedPersonNamesResultHandler,
        AccountDetailsErrorHandler, AccountDetailsResultHandler, CardDetailsResultHandler, CardListResultHandler, IndividualsErrorHandler,
        IndividualsResultHandler, InstantPaymentConfigurationErrorHandler, InstantPaymentConfigurationResultHandler, MandatesResultListener,
        AliasModifyErrorHandler, AliasModifyResultHandler, AliasResolveErrorHandler, AliasResolveResultHandler {

    protected ListView listView;
    protected ItemAdapter adapter;
    /**
     * Strings delivered by the authorized person names load, which getSubtitle joins; handleError
     * replaces them with an empty list on non-server errors.
     */
    protected ArrayList notes;
    /**
     * Set from the MOBILE entry of the registered aliases result and read again when the resolved
     * alias is compared with the user's primary account.
     */
    private boolean mobileAliasRegistered = false;
    /**
     * Raw details of the individual's primary phone. It stays unchanged when there is no primary
     * phone, a case onResult checks through findPrimaryPhone before using it.
     */
    private String phoneNumber;
    private IndividualTN individual;
    /**
     * Read only by buildItems, so the instant-payment action row appears only if this was already
     * loaded and enabled when the list is built.
     */
    private InstantPaymentConfigurationTN instantPaymentConfig = null;
    //card
    private ArrayList cardSerialNumbers;
    /**
     * Numbers of the cards linked to this account, each followed by ';' (cards N1 and N2 give
     * "N1;N2;"). Sent to CardsListActivity when the card row has no single selected card; the list
     * it is built from holds CardTN objects.
     */
    private String cardSerials;
    /**
     * Number of the only linked card, or null when zero or several match. It becomes the card
     * row's subtitle and decides whether a tap opens that card or the card list.
     */
    private String selectedCardNumber;
    protected AccountTN account;
    protected PartyProfileArrangementInfoTN arrangementInfo;
    /**
     * Card arrangements of the account, refreshed on every detail-mode build.
     */
    protected List arrangements;
    protected boolean repay;
    /**
     * Picks action rows (true) or detail rows (false) in buildItems; it is read from the arguments
     * in onAttach.
     */
    protected boolean isForTabActions;

    /**
     * Builds one row listing the balances of the given type, one per line. The first balance is
     * always shown, even when zero; later ones only when non-zero, so amounts 0, 5 and 0 print "0"
     * and "5" on two lines. Returns null when the account has no balance of that type.
     */
    private BaseRow buildBalanceItem(int label, BalanceType balanceType, int details, int color) {
        List balances = TelenorUtils.filterBalancesByCurrency(account.getBalances().getBalances(), balanceType.toString());
        if (balances.size() > 0) {
            SpannableStringBuilder b = new SpannableStringBuilder();
            b.append(FormatHelper.formatCurrency(((BalanceTN) balances.get(0)).getCurrency(), false));
            for (int i = 1; i < balances.size(); i++) {
                BalanceTN bl = (BalanceTN) balances.get(i);
                if (bl.getCurrency().getAmount().doubleValue() != 0d) {
                    b.append('\n');
                    b.append(FormatHelper.formatCurrency(bl.getCurrency(), false));
                }
            }
            return new BaseRow(label, b, null, color);
        }
        return null;
    }

    /**
     * Passes its own details argument on as buildBalanceItem's color and -1 as its details;
     * addBalance passes 1 here, the same value addTwoLinesBold gives its rows.
     */
    protected final BaseRow createBalanceItem(int label, BalanceType balanceType, int details) {
        return buildBalanceItem(label, balanceType, -1, details);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the activity result on to every non-null child fragment, the manager in which
        // this fragment starts its loaders.
        List fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment f : (List<Fragment>) fragments) {
                if (f != null) {
                    f.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // getArguments must be non-null here. The account and arrangement arrive as parcelables
        // under these keys, and loading starts at once from this account.
        account = getArguments().getParcelable(".ARGUMENT_ACCOUNT");
        arrangementInfo = getArguments().getParcelable(".ARGUMENT_ARRANGEMENTS_INFO");
        repay = getArguments().getBoolean("repay");
        isForTabActions = getArguments().getBoolean(".ARGUMENT_IS_FOR_TAB_ACTIONS");
        // Starts the loader chain; its first result arrives later in handleResult(AccountTN).
        loadAccountData();
    }

    @Override
    public final void onResult(RegisteredAliasesListExtTN results) {
        if (results == null) {
            return;
        }
        // When several MOBILE entries exist, the flag of the last one wins.
        for (int i = 0; i < results.getItems().size(); i++) {
            if (ContactType.MOBILE.toString().equals((((RegisteredAliasesExtTN) results.getItems().get(i)).getAliasKind()))) {
                mobileAliasRegistered = ((RegisteredAliasesExtTN) results.getItems().get(i)).getRegistered();
            }
        }
        // The checks below run in order, and each shows a message and stops: no primary phone, a
        // number outside the expected form, and a non-resident individual.
        if (mobileAliasRegistered) {
            PartyDataContactTN primaryPhone = PartyContactUtil.findPrimaryPhone(individual.getContacts());
            if (primaryPhone == null) {
                MessageDialog.show(getChildFragmentManager(), getString(R.string.account_details_fragment_text_2), getString(R.string.account_details_fragment_text_28));
                return;
            }
            // Keeps digits only, so spaces and a leading plus are dropped; "+381 60 000 0000"
            // becomes "381600000000", 12 digits, which passes the check below.
            String phone = phoneNumber.replaceAll("[^\\d]", "");
            // expects a mobile number in international form starting with 3816
            if (!(phone.length() <= 14 && phone.length() >= 11 && phone.startsWith("3816"))) {
                MessageDialog.show(getChildFragmentManager(), getString(R.string.account_details_fragment_text_2), getString(R.string.account_details_fragment_text_30));
                return;
            }
            if (TelenorUtils.isNonResidentIndividual()) {
                MessageDialog.show(getChildFragmentManager(), getString(R.string.account_details_fragment_text_2), getString(R.string.account_details_fragment_text_29));
                return;
            }
            // The first "381" is replaced by "0", so "381600000000" becomes "0600000000".
            String number = phoneNumber.replaceAll("[^\\d]", "").replaceFirst("381", "0");
            // Resolves without a dialog; the answer comes back through
            // handleResult(ResolvedAliasesTN).
            AliasResolveLoader loader = new AliasResolveLoader();
            loader.setShowsDialog(false);
            loader.withResolveParams("mobile-phone", number);
            loader.execute(getChildFragmentManager());
        } else {
            // Request code 1 is what onReplacementRequested receives from this dialog, and that
            // code opens the profile screen.
            MessageChoiceDialog.show(getChildFragmentManager(), getString(R.string.account_details_fragment_text_2), getString(R.string.account_details_fragment_text_15),
                    getString(R.string.account_details_fragment_text_27), 1, getString(R.string.card_transaction_details_activity_text),
                    -1, "CurrentAccountDetailsFragment");
        }
    }

    @Override
    public void handleResult(AccountTN account) {
        this.account = account;
        arrangementInfo = AccountHelper.findArrangementByAccountNumber(account.getAccountNumber());
        CardListRequest cardListRequest = new CardListRequest();
        // Cards are requested only after the account details arrive; onCardListLoaded then starts the
        // mandates load.
        cardListRequest.setRequestParams(null, null, new ArrayList(), new ArrayList(), 50, 1, null, null).execute(getChildFragmentManager());
    }

    @Override
    public void onAccountUpdated(AccountTN account, PartyProfileArrangementInfoTN arrangementInfo) {
        this.account = account;
        this.arrangementInfo = arrangementInfo;
        getArguments().putParcelable(".ARGUMENT_ACCOUNT", account);
        listView.setAdapter(buildItems());
        Intent result = new Intent();
        // The blob is cleared on the account object itself, after the list was rebuilt and before
        // it goes into the result intent.
        account.setBlob("");
        result.putExtra(".ARGUMENT_ACCOUNT", account);
        getActivity().setResult(Activity.RESULT_OK, result);
        ActivityNavigator.navigateTo(getActivity(), MyAccountsActivity.class);
    }

    @Override
    public void onResult(CardTN t) {
        Intent i = new Intent(getActivity(), CardActivity.class);
        i.putExtra("rs.brarilor.EXTRA_SELECTED_CARD", t);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public final void handleAliasModifyResult(CommandResultTN t) {
        MessageDialog.show(getChildFragmentManager(), getString(R.string.account_details_fragment_text_2), getString(R.string.account_details_fragment_text_16));
    }

    @Override
    public final void handleResult(IndividualTN individual) {
        this.individual = individual;
        PartyDataContactTN primaryPhone = PartyContactUtil.findPrimaryPhone(individual.getContacts());
        if (primaryPhone != null) {
            phoneNumber = primaryPhone.getDetails();
        }
        RegisteredAliasesController aliasController = new RegisteredAliasesController();
        // The aliases are looked up by the session profile's primary identification number, not by
        // the phone.
        aliasController.setPersonalNumber(UserSession.requireSession().getProfile().getPrimaryIdentification().getNumber());
        aliasController.setShowsDialog(false);
        aliasController.execute(getChildFragmentManager());
    }

    @Override
    public final void handleResult(InstantPaymentConfigurationTN t) {
        // Only stored; the list is not rebuilt here.
        instantPaymentConfig = t;
    }

    @Override
    public void onResult(MandatesTN mandates) {
        Iterator it = mandates.getItems().iterator();
        while (it.hasNext()) {
            String type = ((MandateTN) it.next()).getAuthorizationKind();
            if (!type.equals("MandateForRepresentative") && !type.equals("MandateForCosigner") && !type.equals("MandateForTutor") && !type.equals("MandateForTrustee") && !type.equals("MandateForOwner") && !type.equals("MandateForSigner")) {
                it.remove();
            }
        }
        // Saved in the arguments for the edit-account tap, which takes the registration number of
        // the first kept mandate.
        getArguments().putParcelable(".ARGUMENT_MANDATES", mandates);
        // Continues the chain with the authorized person names load.
        loadMandates();
    }

    @Override
    public final void handleResult(ResolvedAliasesTN results) {
        // Shows the "already linked" message only when the resolved account starts with "115",
        // equals the user's primary account stripped to digits, and the mobile alias is
        // registered. Any other outcome, a null result included, offers the choice with request
        // code 2, which leads to the alias modification in onReplacementRequested.
        if (results != null && results.getAccountNumber() != null) {
            if (results.getAccountNumber().startsWith("115")) {
                // Only the session account is stripped to digits before comparing; the resolved
                // number is compared as received.
                String userAccNumberNormalized = UserSession.requireSession().getPrimaryAccount().getAccountNumber().replaceAll("[^\\d]", "");
                if (results.getAccountNumber().equals(userAccNumberNormalized) && mobileAliasRegistered) {
                    MessageDialog.show(getChildFragmentManager(), getString(R.string.account_details_fragment_text_2), getString(R.string.account_details_fragment_text_16));
                    return;
                }
            }
        }
        MessageChoiceDialog.show(getChildFragmentManager(), getString(R.string.account_details_fragment_text_2), getString(R.string.account_details_fragment_text_14),
                getString(R.string.account_details_fragment_text_13), 2, getString(R.string.card_transaction_details_activity_text),
                -1, "CurrentAccountDetailsFragment");
    }

    @Override
    public void onCardListLoaded(ResultHolderTN resultHolderTN) {
        cardSerialNumbers = TelenorUtils.toArrayList(resultHolderTN.getItems());
        if (arrangementInfo != null) {
            new MandatesLoader().setArrangementNumber(arrangementInfo.getArrangementNumber()).execute(getChildFragmentManager());
        }
    }

    @Override
    public void handleResult(ArrayList notes) {
        this.notes = notes;
        listView.setAdapter(buildItems());
    }

    /**
     * True only when a balance of that type exists and the first one is exactly 0; with no such
     * balance it returns false.
     */
    protected final boolean isBalanceZero(BalanceType balanceType) {
        List balances = TelenorUtils.filterBalancesByCurrency(account.getBalances().getBalances(), balanceType.toString());
        return balances.size() > 0 && ((BalanceTN) balances.get(0)).getCurrency().getAmount().doubleValue() == 0d;
    }

    @Override
    public boolean handleError(ClientException ex) {
        // On a server error only a dialog is shown and the list is not built. Other errors build
        // the list with empty notes, so getSubtitle falls back to its default text.
        if (ErrorCodes.isServerError(ex.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
        } else {
            notes = new ArrayList();
            listView.setAdapter(buildItems());
        }
        // Returns true in both branches, while the other error handlers in this class return
        // false.
        return true;
    }

    /**
     * Loads the authorized person names for the stored customer and this account; the result
     * arrives in handleResult(ArrayList).
     */
    public final void loadMandates() {
        AuthorizedPersonNamesFragment loader = new AuthorizedPersonNamesFragment();
        loader.setParameters(AppPreferences.getCustomerId(getActivity()), account.getAccountNumber());
        loader.execute(getChildFragmentManager());
    }

    @Override
    protected void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.list_view_2);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);
        adapter = new ItemAdapter(getActivity());
        InstantPaymentConfigurationLoader instantPaymentConfigLoader = new InstantPaymentConfigurationLoader();
        instantPaymentConfigLoader.setCustomerId(AppPreferences.getCustomerId(getActivity()));
        instantPaymentConfigLoader.setShowsDialog(false);
        instantPaymentConfigLoader.execute(getChildFragmentManager());
    }

    /**
     * Swaps the account and runs again the whole chain that onAttach starts.
     */
    public void setAccount(AccountTN account) {
        this.account = account;
        loadAccountData();
    }

    protected void loadAccountData() {
        // In demo mode the dashes are removed before querying, so "123-456-78" is sent as
        // "12345678".
        String accType = account.getAccountNumber();
        if (AppPreferences.isInDemo(getActivity())) {
            new AccountDetailsLoader().setAccountQuery(accType.replace("-", ""), new ArrayList(), new ArrayList()).execute(getChildFragmentManager());
        } else {
            new AccountDetailsLoader().setAccountQuery(accType, new ArrayList(), new ArrayList()).execute(getChildFragmentManager());
        }
    }

    @Override
    public final boolean onRegisteredAliasesError(ClientException e) {
        // Returns false, like the other loader error handlers below.
        return false;
    }

    @Override
    public void onReplacementRequested(int request) {
        if (request == 1) {
            Intent intent = new Intent(getActivity(), MyProfileActivity.class);
            startActivity(intent);
        } else if (request == 2) {
            // Same conversion as in onResult: digits only, with the first "381" turned into "0".
            String number = phoneNumber.replaceAll("[^\\d]", "").replaceFirst("381", "0");
            AliasModifyLoader aliasModify = new AliasModifyLoader();
            aliasModify.withAliasParams("mobile-phone", number, UserSession.requireSession().getProfile().getPrimaryIdentification().getNumber());
            aliasModify.setShowsDialog(false);
            aliasModify.execute(getChildFragmentManager());
        }
    }

    @Override
    public boolean handleAccountDetailsError(ClientException e) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_detail_fragment;
    }

    @Override
    public final boolean onIndividualsError(ClientException e) {
        return false;
    }

    protected ItemAdapter buildItems() {
        // Before building, picks the first limit whose kind is "overdraft" in any letter case.
        List limits = TelenorUtils.toArrayList(account.getLimits().getItems());
        LimitTN limitOverdraft = null;
        if (limits.size() > 0) {
            Iterator it = limits.iterator();
            while (it.hasNext()) {
                LimitTN limit = (LimitTN) it.next();
                if (limit.getKind().equalsIgnoreCase("overdraft")) {
                    limitOverdraft = limit;
                    break;
                }
            }
        }
        // Clearing first makes repeated builds, such as after an edit or a photo change, replace
        // the rows instead of appending to them.
        adapter.clear();

        // Detail mode adds fixed rows in this order; a balance row is skipped when the account has
        // no balance of that type.
        if (isForTabActions == false) {
            addTwoLinesBold(R.string.account_details_fragment_text_31, account.getAccountNumber());
            PartyProfileArrangementInfoTN arr = arrangementInfo;
            String type = arr == null ? account.getKind() : arr.getKind();
            addTwoLinesBold(R.string.account_details_fragment_text_12, AccountHelper.getArrangementTypeLabel(getActivity(), type, arrangementInfo));
            // 3 for an active account and 2 otherwise, passed as the status row's last argument.
            int accountStatusColor = (AccountStatus.ACTIVE.toString().equals(account.getStatus())) ? 3 : 2;
            addTwoLinesBold(R.string.account_details_fragment_text_11, AccountHelper.getStatusLabel(getActivity(), account.getStatus()), accountStatusColor);
            addBalance(R.string.ca_details_available_amount, BalanceType.AVAILABLE_BALANCE);
            addBalance(R.string.card_details_current_balance, BalanceType.LEDGER_BALANCE);
            // The used and total overdraft rows appear only when an overdraft limit exists, and
            // each one only when its amount is present.
            if (limitOverdraft != null) {
                if (limitOverdraft.getUsedAmount() != null) {
                    addTwoLinesBold(R.string.account_details_fragment_text_17, FormatHelper.formatAmount(limitOverdraft.getUsedAmount().getAmount()));
                }
                if (limitOverdraft.getAmount().getAmount() != null) {
                    addTwoLinesBold(R.string.account_details_fragment_text_18, FormatHelper.formatAmount(limitOverdraft.getAmount().getAmount()));
                }
            }
            addBalance(R.string.account_details_fragment_text_9, BalanceType.ONHOLD_BALANCE);
            addTwoLinesBold(R.string.account_details_fragment_text_8, arrangementInfo.getIban());
            addTwoLinesBold(R.string.account_details_fragment_text_5, FormatHelper.formatBelgradeDate(account.getMaturityDate()));
            addTwoLinesBold(R.string.account_details_fragment_text_25, getSubtitle());
            addTwoLinesBold(R.string.account_details_fragment_text_7, FormatHelper.formatBelgradeDate(account.getLastTransactionDate()));
            // The penalty rate row is shown only with an overdraft, and a missing rate shows as 0.
            if (limitOverdraft != null) {
                Double contractInterestDebit = account.getPenaltyInterestRate() != null ? account.getPenaltyInterestRate().doubleValue() : 0.0;
                addTwoLinesBold(R.string.account_details_fragment_text_19, FormatHelper.formatPercent(contractInterestDebit));
            }
            // The regular rate row is always shown, as 0 when the rate is absent.
            Double contractInterestDebit = account.getInterestRate() != null ? account.getInterestRate().doubleValue() : 0.0;
            addTwoLinesBold(R.string.account_details_fragment_text_20, FormatHelper.formatPercent(contractInterestDebit));

            // The card row is added only when the account has card arrangements and the card list
            // is non-empty.
            arrangements = AccountHelper.getCardArrangements(account);
            if (arrangements != null && arrangements.size() > 0) {
                if (cardSerialNumbers != null && cardSerialNumbers.size() > 0) {
                    List linkedCards = new ArrayList();
                    List arrangementCards = new ArrayList();

                    StringBuilder sb = new StringBuilder();
                    StringBuilder sbForIntent = new StringBuilder();

                    List<RelatedAccountTN> linkedAcounts = null;
                    for (CardTN card : (List<CardTN>) cardSerialNumbers) {

                        // A card counts as linked when its first related account matches this
                        // account after normalization, or its second does when it has exactly two
                        // related accounts.
                        linkedAcounts = TelenorUtils.toArrayList(card.getRelatedAccounts().getItems());
                        RelatedAccountTN linkedAccount = linkedAcounts.get(0);
                        RelatedAccountTN linkedAccountSecond = linkedAcounts.size() == 2 ? linkedAcounts.get(1) : null;

                        boolean isCardRelatedToCurrentAccount = false;
                        if (linkedAccount != null) {
                            isCardRelatedToCurrentAccount = AccountHelper.normalizeAccountNumber(linkedAccount.getAccountNumber()).equals(AccountHelper.normalizeAccountNumber(account.getAccountNumber()));
                        }
                        if (!isCardRelatedToCurrentAccount && linkedAccountSecond != null) {
                            isCardRelatedToCurrentAccount = AccountHelper.normalizeAccountNumber(linkedAccountSecond.getAccountNumber()).equals(AccountHelper.normalizeAccountNumber(account.getAccountNumber()));
                        }
                        if (isCardRelatedToCurrentAccount) {

                            PartyProfileArrangementInfoTN relatedArrangementInfoTN = null;
                            // The loop variable shadows the field arrangementInfo. The loop looks
                            // for the arrangement whose card serial number equals this card's
                            // number.
                            for (PartyProfileArrangementInfoTN arrangementInfo : (List<PartyProfileArrangementInfoTN>) arrangements) {

                                if (arrangementInfo.getCardSerialNumber().equals(card.getNumber())) {
                                    relatedArrangementInfoTN = arrangementInfo;
                                    break;
                                }
                            }
                            // The arrangement's nickname is preferred; otherwise the card's
                            // nickname and short number go on two lines.
                            String cardInfo = null;
                            if (relatedArrangementInfoTN != null) {
                                if (!TextUtils.isEmpty(relatedArrangementInfoTN.getCardNickname())) {
                                    cardInfo = relatedArrangementInfoTN.getCardNickname();
                                } else {
                                    cardInfo = card.getNickname() + '\n' + card.getShortNumber();
                                }
                            } else {
                                cardInfo = card.getNickname() + '\n' + card.getShortNumber();
                            }
                            linkedCards.add(cardInfo);
                            // A card that appears more than once is kept only once, compared by
                            // number.
                            boolean skip = false;
                            for (CardTN cardTN : (List<CardTN>) arrangementCards) {
                                if (cardTN.getNumber().equals(card.getNumber())) {
                                    skip = true;
                                    break;
                                }
                            }
                            if (!skip) {
                                arrangementCards.add(card);
                            }
                        }
                    }

                    // With exactly one linked card its number becomes the row subtitle, so a tap
                    // opens that card; otherwise the subtitle is null and a tap opens the card
                    // list.
                    selectedCardNumber = arrangementCards.size() == 1 ? ((CardTN) arrangementCards.get(0)).getNumber() : null;

                    int cartdIndex = 0;
                    // cartdIndex follows the loop position, so it reads the current card. Each
                    // card adds "nickname\nshortNumber\n" to the text and "number;" to the intent
                    // string.
                    for (CardTN card : (List<CardTN>) arrangementCards) {

                        sb.append(((CardTN) arrangementCards.get(cartdIndex)).getNickname() + "\n" + ((CardTN) arrangementCards.get(cartdIndex)).getShortNumber());
                        sb.append("\n");

                        sbForIntent.append(card.getNumber());
                        sbForIntent.append(";");
                        cartdIndex = cartdIndex + 1;
                    }
                    // Drops the trailing newline; the intent string keeps its final ';'.
                    if (sb.length() > 0) {
                        sb.replace(sb.length() - 1, sb.length(), "");
                    }
                    String cards = sb.toString();
                    cardSerials = sbForIntent.toString();
                    // Row type 6 is handled by onItemClick. When no card matched, this row still
                    // appears, with empty text and a null subtitle.
                    adapter.addItem(new SubtitleRow(R.string.account_details_fragment_text_6, cards, null, 6, selectedCardNumber));
                }
            }
        } else {
            // Action mode: the last argument is the code onItemClick switches on (7 statements, 8
            // remittance, 9 transactions, 11 payment, 44 edit, 46 instant-payment alias).
            adapter.addItem(new BaseRow(R.string.account_details_fragment_text_10, R.drawable.loan_account_details_fragment_drawable_2, 7));
            adapter.addItem(new BaseRow(R.string.account_details_fragment_text_21, R.drawable.loan_account_details_fragment_drawable_2, 8));
            adapter.addItem(new BaseRow(R.string.currency_exchange_fragment_text_6, R.drawable.loan_account_details_fragment_drawable_2, 9));
            // The payment row needs the account to be permitted by AccountHelper.
            if (AccountHelper.isCurrentAccountPermitted(account, false)) {
                adapter.addItem(new BaseRow(R.string.account_details_fragment_text_22, R.drawable.account_details_fragment_drawable_3, 11));
            }
            adapter.addItem(new BaseRow(R.string.account_details_fragment_text_3, R.drawable.account_details_fragment_drawable_4, 44));
            // The alias row also needs the configuration to have arrived before this build and the
            // user to be a resident.
            if (instantPaymentConfig != null && instantPaymentConfig.getInstantPaymentEnabled() && TelenorUtils.isNonResidentIndividual() == false) {
                adapter.addItem(new BaseRow(R.string.account_details_fragment_text_4, R.drawable.account_details_fragment_drawable_4, 46));
            }
        }
        return adapter;
    }

    /**
     * Adds a detail row with 1 as its last argument; the overload below takes that value from the
     * caller, as the status row does.
     */
    private void addTwoLinesBold(int caption, CharSequence desc) {
        adapter.addItem(new BaseRow(caption, desc, null, 1));
    }

    private void addTwoLinesBold(int caption, CharSequence desc, int accountStatusColor) {
        adapter.addItem(new BaseRow(caption, desc, null, accountStatusColor));
    }

    /**
     * Skips the row when the account has no balance of that type.
     */
    private void addBalance(int labelResId, BalanceType balanceType) {
        BaseRow item = createBalanceItem(labelResId, balanceType, 1);
        if (item != null) {
            adapter.addItem(item);
        }
    }

    protected CharSequence getSubtitle() {
        // Notes are joined one per line, so ["A", "B"] gives "A\nB". With no notes, a legal-entity
        // arrangement shows a fixed text and any other shows the profile's full name; this
        // fallback needs a non-null arrangementInfo.
        StringBuilder notesBuilder = new StringBuilder(256);
        if (notes != null) {
            for (String note : (ArrayList<String>) notes) {
                if (notesBuilder.length() > 0) {
                    notesBuilder.append('\n');
                }
                notesBuilder.append(note);
            }
        }
        if (notesBuilder.length() > 0) {
            return notesBuilder.toString();
        } else {
            if (arrangementInfo.isLegalEntity()) {
                return getString(R.string.account_details_fragment_text_26);
            } else {
                return UserSession.requireSession().getProfile().getFullName();
            }
        }
    }

    @Override
    public final boolean onLoadError(ClientException e) {
        return false;
    }

    @Override
    public void onPhotoCleared() {
        listView.setAdapter(buildItems());
        Intent result = new Intent();
        account.setBlob("");
        result.putExtra(".ARGUMENT_ACCOUNT", account);
        getActivity().setResult(Activity.RESULT_OK, result);
    }

    @Override
    public final boolean handleAliasModifyError(ClientException ex) {
        return false;
    }

    @Override
    public final boolean handleAliasResolveError(ClientException e) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on the row type set when the rows were built; types without a case do
        // nothing.
        BaseRow item = (BaseRow) parent.getItemAtPosition(position);
        Intent i;
        switch (item.getRowType()) {
            case 11:
                // Non-residents get their own payment screen, started without the account.
                if (TelenorUtils.isNonResidentIndividual()) {
                    startActivity(new Intent(getActivity(), DomesticPaymentNonResidentsActivity.class));
                } else {
                    i = new Intent(getActivity(), DomesticPaymentActivity.class);
                    i.putExtra("rs.brarilor.EXTRA_SELECTED_ACCOUNT", account);
                    startActivity(i);
                }
                break;
            case 9:
                i = new Intent(getActivity(), TransactionsListActivity.class);
                i.putExtra("rs.brarilor.ACCOUNT", account);
                startActivity(i);
                break;
            case 7:
                Intent statementMenu = new Intent(getActivity(), StatementListActivity.class);
                statementMenu.putExtra(".ARGUMENT_ACCOUNT", account);
                startActivity(statementMenu);
                break;
            case 8:
                i = new Intent(getActivity(), RemittanceActivity.class);
                i.putExtra(".ARGUMENT_ACCOUNT", account);
                startActivity(i);
                break;
            case 5:
                Intent personsIntent = new Intent(getActivity(), AuthorizedPersonsActivity.class);
                startActivity(personsIntent);
                break;
            case 6:
                SubtitleRow card = (SubtitleRow) item;
                // A null subtitle means zero or several linked cards, so the list screen gets all
                // serial numbers; otherwise the details of the single card are loaded.
                if (card.getSubtitle() == null) {
                    startActivity(new Intent(getActivity(), CardsListActivity.class).putExtra("rs.brarilor.EXTRA_CARDS_SERIAL_NUMBERS", cardSerials));
                } else {
                    CardDetailsLoader loader = new CardDetailsLoader();
                    loader.withArguments(card.getSubtitle(), new ArrayList(), new ArrayList());
                    // The loader runs in the parent fragment manager and gets this fragment's tag
                    // as its result handler, so the card comes back through onResult(CardTN).
                    loader.withResultHandler(getTag());
                    loader.execute(getFragmentManager());
                }
                break;
            case 44:
            case 45:
                // Demo mode opens the edit dialog with an empty registration number. Otherwise the
                // dialog takes the first filtered mandate's number, opens with an empty one when
                // no mandates were stored, and does not open when the stored list is empty.
                if (AppPreferences.isInDemo(getActivity())) {
                    EditAccountDialog.showDialog(getChildFragmentManager(), account, "", getTag());
                } else {
                    MandatesTN mandates = getArguments().getParcelable(".ARGUMENT_MANDATES");
                    if (mandates != null) {
                        if (mandates.getItems().size() > 0) {
                            MandateTN authorizedItem = (MandateTN) mandates.getItems().get(0);
                            EditAccountDialog.showDialog(getChildFragmentManager(), account, authorizedItem != null ? authorizedItem.getRegistrationNumber() : "", getTag());
                        }
                    } else {
                        EditAccountDialog.showDialog(getChildFragmentManager(), account, "", getTag());
                    }
                }
                break;
            case 46:
                // Starts the alias chain: individual, then registered aliases, then resolve, and
                // on confirmation modify.
                IndividualsLoader individualsLoader = new IndividualsLoader();
                individualsLoader.setPartyId(AppPreferences.getCustomerId(getActivity()));
                individualsLoader.setShowsDialog(false);
                individualsLoader.execute(getChildFragmentManager());
                break;
        }
    }
}
