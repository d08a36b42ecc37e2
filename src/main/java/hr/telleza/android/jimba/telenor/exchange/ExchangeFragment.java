/*
 * Drives the currency exchange form: a source and a destination account pager, a currency spinner,
 * an amount field and a limit panel. bindViews builds both pagers from the session's accounts,
 * loads the convertible currency list, fires the preferential rate request and restores an order
 * passed in the activity intent. Submitting goes through SubmitClickListener, which asks for an
 * offer. handleResult for the offer then sends the exchange request, and handleResult with a
 * String opens ConfirmExchangePaymentActivity. The helper listener classes in this package read
 * and write the package-private pager, spinner, account and order fields directly.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import hr.telleza.android.fragment.TabPagerAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.ProductScope;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.exchange.model.ExchangeOrder;
import hr.telleza.android.jimba.telenor.payments.AccountDetailsFragment;
import hr.telleza.android.jimba.telenor.payments.ValueSelectionCallback;
import hr.telleza.android.jimba.telenor.payments.model.FCYPaymentOrder;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.utils.ArrayUtils;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactPersonTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeOfferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeRateCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitListTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReferenceDataCurrenciesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReferenceDataCurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyExchangeOfferResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyExchangeRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyExchangeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyListErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyListLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyListResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PreferentialExchangeRateErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PreferentialExchangeRateRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PreferentialExchangeRateResultHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ExchangeFragment extends TelenorFragment implements ValueSelectionCallback,
        CurrencyExchangeResultHandler, CurrencyExchangeOfferResultHandler, CurrencyListErrorHandler,
        CurrencyListResultHandler, PreferentialExchangeRateErrorHandler, PreferentialExchangeRateResultHandler {

    /**
     * CurrencySpinnerListener and RepeatPaymentClickListener spell some of these keys out as
     * literals, so renaming a key here silently breaks them.
     */
    private static final String EXTRA_TRANSACTION_TYPE = "rs.brarilor.TRANSACTION_TYPE";
    private static final String EXTRA_EXCHANGE_ORDER = "rs.brarilor.EXCHANGE_ORDER";
    private static final String EXTRA_PAYMENT_ORDER = "rs.brarilor.EXTRA_PAYMENT_ORDER";
    private static final String EXTRA_IS_FOR_BUY = "rs.brarilor.IS_FOR_BUY";
    private static final String EXTRA_CURRENCY_LIMIT = "EXTRA_CURRENCY_LIMIT";
    private static final String EXTRA_REPEAT_TRANSACTION_STATUS = "EXTRA_REPEAT_TRANSACTION_STATUS";

    /**
     * Package-private so the page and spinner listeners can reach them. CurrencySpinnerListener
     * builds page tags from each pager's id and current position.
     */
    ViewPager fromPager, toPager;
    Spinner currencySpinner;
    private Drawable spinnerBackground;

    CoolAmountEdit amountEdit;

    /**
     * Restored from the activity intent or created empty in bindViews. SubmitClickListener fills
     * it before the offer is requested.
     */
    ExchangeOrder exchangeOrder;

    private FCYPaymentOrder paymentOrder;
    /**
     * True means RSD is exchanged into the spinner currency, false means the spinner currency is
     * exchanged into RSD (see SubmitClickListener).
     */
    boolean isForBuy;

    private TextView limitAmountText, currencyText;
    private LinearLayout limitLayout;
    /**
     * Null until onResult delivers it. While it is null, updateLimitDisplay keeps the panel
     * hidden.
     */
    private LimitListTN limitList;

    /**
     * Holds the limit entry for the selected currency only when its amount is positive, otherwise
     * null. It is passed on to the confirmation screen.
     */
    private CurrencyTN currencyLimit;

    TabPagerAdapter fromPagerAdapter, toPagerAdapter;
    private CirclePageIndicator fromIndicator, toIndicator;
    /**
     * These hold the account on each pager's visible page. They are null when a pager got no
     * accounts, and the page listeners replace them on every page change.
     */
    AccountTN fromAccount, toAccount;


    /**
     * Returns the first position whose item equals value. A null value and a missing value both
     * give 0, so the caller silently selects the first item. For example, items [EUR, USD] with
     * value GBP give 0.
     */
    private static int indexOfSpinnerItem(Spinner spinner, String value) {
        if (value == null) {
            return 0;
        }
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Adds one AccountDetailsFragment tab per eligible session account, attaches the adapter and
     * indicator, and returns the account on the first tab, or null when no account passes the
     * filters.
     */
    private static AccountTN setupAccountPager(
            ViewPager pager, CirclePageIndicator indicator, TabPagerAdapter pagerAdapter, boolean hiderRSD, boolean IsRSDaccount, Boolean isFromAccount) {
        UserSession session = UserSession.requireSession();

        List<AccountTN> accounts = session.getAccounts();
        HashMap<String, Integer> accountDetails = session.getAccountIndexMap();
        ArrayList<PartyProfileArrangementInfoTN> arrangements = session.getProfile().getArrangements();

        AccountKind kinds[] = {
                AccountKind.CURRENT_ACCOUNT,
                AccountKind.SAVINGS_DEMAND_ACCOUNT,
                AccountKind.OVERDRAFT_FACILITY};

        List<AccountTN> ownedAccounts = new ArrayList<>();
        List<AccountTN> authorizedCurrentAccounts = new ArrayList<>();
        List<AccountTN> authorizedSdaaAndOverdraft = new ArrayList<>();

        // A null account list gives no tabs and a null return.
        if (accounts != null) {
            for (AccountTN acc : accounts) {
                // Term deposits are skipped by comparing the account kind with DEPOSIT_TERM,
                // ignoring case.
                if (acc.getKind().equalsIgnoreCase(ProductScope.DEPOSIT_TERM.toString())) {
                    continue;
                }

                // Accounts missing from the index map are dropped. The map gives each account's
                // position in the profile's arrangement list.
                if (accountDetails.containsKey(acc.getAccountNumber())) {
                    PartyProfileArrangementInfoTN arrangement = arrangements.get(accountDetails.get(acc.getAccountNumber()));

                    // Arrangements that are null or "Suspended" (case ignored) are dropped.
                    if (arrangement == null || "Suspended".equalsIgnoreCase(arrangement.getStatus())) {
                        continue;
                    }

                    // Only current, savings demand and overdraft arrangements pass.
                    if (!ArrayUtils.contains(AccountKind.fromValue(arrangement.getKind()), kinds)) {
                        continue;
                    }
                    // Savings demand accounts are also filtered by the currency of their first
                    // balance: hiderRSD drops RSD ones and IsRSDaccount drops non-RSD ones. In buy
                    // mode the from pager (hiderRSD false, IsRSDaccount true) keeps an RSD savings
                    // account but drops a EUR one. Each such account must have at least one
                    // balance.
                    if ((AccountKind.SAVINGS_DEMAND_ACCOUNT.toString().equals(arrangement.getKind()))
                            && ((hiderRSD && "RSD".equals(((BalanceTN) acc.getBalances().getBalances().get(0)).getCurrency().getCode()))
                            || (IsRSDaccount && !"RSD".equals(((BalanceTN) acc.getBalances().getBalances().get(0)).getCurrency().getCode())))) {
                        continue;
                    }
                    // Current and overdraft accounts split by ownership. Anything else reaching
                    // the else branch is a savings demand account, whether owned or not.
                    if (arrangement.getKind().equalsIgnoreCase(AccountKind.CURRENT_ACCOUNT.toString()) ||
                            arrangement.getKind().equalsIgnoreCase(AccountKind.OVERDRAFT_FACILITY.toString())) {
                        if (arrangement.getIsOwner()) {
                            ownedAccounts.add(acc);
                        } else {
                            authorizedCurrentAccounts.add(acc);
                        }
                    } else {
                        authorizedSdaaAndOverdraft.add(acc);
                    }
                }
            }
        }

        // Final tab order: owned current and overdraft accounts, then authorized current and
        // overdraft accounts, then savings demand accounts. Each group keeps session order.
        ownedAccounts.addAll(authorizedCurrentAccounts);
        ownedAccounts.addAll(authorizedSdaaAndOverdraft);

        for (AccountTN acc : ownedAccounts) {
            Bundle args = new Bundle();
            args.putParcelable(".ARGUMENT_ACCOUNT", acc);
            args.putInt(".ARGUMENT_WHERE", isFromAccount ? R.string.from_label : R.string.to_label);
            args.putBoolean(".ARGUMENT_IS_FROM_ACCOUNT", isFromAccount);
            args.putBoolean(".ARGUMENT_HIDER_RSD", hiderRSD);
            args.putBoolean(".ARGUMENT_FROM_EXCHANGE", true);
            args.putBoolean(".ARGUMENT_SET_LISTENER", true);
            // The tab title is the account number with dashes removed. bindViews later finds tabs
            // by this title through indexOfTitle.
            pagerAdapter.addTab(null, AccountDetailsFragment.class, acc.getAccountNumber().replace("-", ""), args);
        }

        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);
        if (pagerAdapter.getCount() == 0) {
            return null;
        }
        // Reads the account back from the first tab's arguments, the same way the page listeners
        // do for later pages.
        return pagerAdapter.getItem(0).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
    }

    /**
     * In demo mode the spinner is filled at once from the static list. Otherwise a
     * CurrencyListLoader runs without a dialog, and its list arrives in
     * handleResult(ReferenceDataCurrenciesTN) or its error in onError.
     */
    private void setupCurrencyAdapter() {
        if (AppPreferences.isInDemo(getActivity())) {
            ArrayAdapter<String> currencyAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_spinner, AccountHelper.ALL_CURRENCIES);
            currencyAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
            currencySpinner.setAdapter(currencyAdapter);
        } else {
            CurrencyListLoader loader = new CurrencyListLoader();
            loader.setShowsDialog(false);
            loader.execute(getChildFragmentManager());
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_exchange;
    }

    final void updateLimitDisplay() {
        // Hidden first, so the limit of a previously selected currency never stays on screen.
        limitLayout.setVisibility(View.GONE);
        if (limitList == null) {
            return;
        }
        boolean limitFound = false;
        // Every entry is checked, and if several positive entries match, the last one wins. With
        // limits [EUR 1000, USD 0], selecting EUR shows "1000 EUR" and keeps that entry, while
        // selecting USD hides the panel and clears currencyLimit.
        for (CurrencyTN limit : limitList.getLimits()) {
            if (limit.getCode().equals(currencySpinner.getSelectedItem())) {
                if (limit.getAmount() > 0.0) {
                    currencyLimit = limit;
                    limitFound = true;
                    limitAmountText.setText(FormatHelper.formatAmount(limit.getAmount()));
                    currencyText.setText(limit.getCode());
                    limitLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        if (!limitFound) {
            currencyLimit = null;
        }
    }

    @Override
    public final void handleResult(CurrencyExchangeOfferTN offer) {
        // The calculation is set only when both the local amount and the rate are present.
        // Otherwise any earlier calculation on the order stays as it was.
        if (offer.getLocalAmount() != null && offer.getRate() != null) {
            CurrencyExchangeRateCalculationTN rateCalculation = new CurrencyExchangeRateCalculationTN(offer.getRate(), offer.getLocalAmount());
            exchangeOrder.setCalculation(rateCalculation);
        }
        exchangeOrder.setOffer(offer);

        CurrencyExchangeRequest request = new CurrencyExchangeRequest();
        // The source and target getters hold account numbers, which SubmitClickListener put there,
        // so they fill the account-number keys.
        String fromAccountCurrency = exchangeOrder.getSourceCurrency();
        // isConfirmed mirrors isForBuy. Buying sends RSD into the reference currency, selling
        // sends the reference currency into RSD. Buying 100 EUR gives source currency RSD,
        // destination EUR, currency (EUR, 100) and direction "buy".
        String fromCurrency = exchangeOrder.isConfirmed() ? "RSD" : exchangeOrder.getReference();
        String toAccountCurrency = exchangeOrder.getTargetCurrency();
        String toCurrency = exchangeOrder.isConfirmed() ? exchangeOrder.getReference() : "RSD";
        CurrencyTN currency = new CurrencyTN(exchangeOrder.getReference(), exchangeOrder.getAmount());
        // A new random id is made on every call, so each offer result yields a distinct
        // transaction id.
        String transactionId = UUID.randomUUID().toString();
        ContactPersonTN contactPerson = new ContactPersonTN("", "", "", "", "");
        String direction = exchangeOrder.isConfirmed() ? "buy" : "sell";
        // Taken from the offer stored just above. Put as Serializable because it is a boxed
        // Integer.
        Integer offerId = exchangeOrder.getOffer().getOfferId();

        request.getArguments().putString("source_account_number", fromAccountCurrency);
        request.getArguments().putString("source_account_currency", fromCurrency);
        request.getArguments().putString("destination_account_number", toAccountCurrency);
        request.getArguments().putString("destination_account_currency", toCurrency);
        request.getArguments().putParcelable("currency", currency);
        request.getArguments().putString("transaction_id", transactionId);
        request.getArguments().putParcelable("contact_person", contactPerson);
        request.getArguments().putString("direction", direction);
        request.getArguments().putString("category", "Unknown");
        request.getArguments().putSerializable("offer_id", offerId);

        request.setShowsDialog(false);
        request.execute(getChildFragmentManager());
    }

    /**
     * Opens the confirmation screen with the exchange order. The currency limit is added only when
     * one is set, and the payment order with its repeat extras only when a payment order was
     * passed in.
     */
    @Override
    public final void handleResult(String requestId) {
        Intent intent = new Intent(getActivity(), ConfirmExchangePaymentActivity.class);
        intent.putExtra(EXTRA_EXCHANGE_ORDER, exchangeOrder);

        if (currencyLimit != null) {
            intent.putExtra(EXTRA_CURRENCY_LIMIT, currencyLimit);
        }

        if (paymentOrder != null) {
            intent.putExtra(EXTRA_PAYMENT_ORDER, paymentOrder);

            // The reference id, transaction type and repeat status are copied from the fragment
            // arguments only when those arguments exist.
            if (getArguments() != null) {
                intent.putExtra("reference_id", getArguments().getString("reference_id"));
                intent.putExtra(EXTRA_TRANSACTION_TYPE, getArguments().getString(EXTRA_TRANSACTION_TYPE));
                intent.putExtra(EXTRA_REPEAT_TRANSACTION_STATUS, getArguments().getString(EXTRA_REPEAT_TRANSACTION_STATUS));
            }
        }
        startActivity(intent);
    }

    @Override
    public final void onResult(LimitListTN limitList) {
        // Stores the list, then refreshes the panel so it shows the limit for the currency already
        // selected.
        ExchangeFragment.this.limitList = limitList;
        updateLimitDisplay();
    }

    @Override
    public final void handleResult(ReferenceDataCurrenciesTN currenciesResult) {
        ArrayAdapter<String> currencyAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner);
        List<String> currencies = new ArrayList<>();
        for (ReferenceDataCurrencyTN currency : currenciesResult.getItems()) {
            // Only convertible currencies are offered.
            if (currency.getConvertible()) {
                currencies.add(currency.getAlphanumericCode());
            }
        }

        // Moves EUR to the front by swapping it with position 0, so the item it displaces changes
        // place. [USD, CHF, EUR] becomes [EUR, CHF, USD]. The loop starts at 1 because position 0
        // never needs to move.
        for (int i = 1; i < currencies.size(); i++) {
            if (currencies.get(i).equalsIgnoreCase("EUR")) {
                Collections.swap(currencies, 0, i);
            }
        }

        currencyAdapter.addAll(currencies);
        // An empty result falls back to the static currency list.
        if (currencyAdapter.isEmpty()) {
            currencyAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_spinner, AccountHelper.ALL_CURRENCIES);
        }

        currencyAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        currencySpinner.setAdapter(currencyAdapter);
        // Reapplies the order's reference currency now that the real list is in place. During
        // bindViews the spinner still held only the placeholder item.
        if (exchangeOrder != null && exchangeOrder.getReference() != null) {
            currencySpinner.setSelection(indexOfSpinnerItem(currencySpinner, exchangeOrder.getReference()));
        }
    }

    @Override
    public final void onValueSelected(String value, boolean tag) {
    }

    @Override
    public final boolean onError(ClientException e) {
        // In demo mode a failed currency load falls back to the static list, and because
        // setupCurrencyAdapter takes the static branch, no new loader starts. Otherwise the error
        // message is shown as a toast. Both branches return true.
        if (AppPreferences.isInDemo(getActivity())) {
            setupCurrencyAdapter();
        } else {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return true;
    }


    /**
     * Scans every position and selects each match, so the last equal item wins. With no match the
     * current selection stays.
     */
    public final void selectSpinnerItem(String item, boolean selected) {
        for (int i = 0; i < currencySpinner.getAdapter().getCount(); i++) {
            if (currencySpinner.getAdapter().getItem(i).equals(item)) {
                currencySpinner.setSelection(i);
            }
        }
    }

    @Override
    protected final void bindViews(View view) {
        // Requires non-null fragment arguments, and a missing flag means sell mode.
        isForBuy = getArguments().getBoolean(EXTRA_IS_FOR_BUY, false);

        fromPager = view.findViewById(R.id.from_account);
        toPager = view.findViewById(R.id.to_account);

        currencySpinner = view.findViewById(R.id.currency_spinner);
        spinnerBackground = currencySpinner.getBackground();

        amountEdit = view.findViewById(R.id.amount_edit);
        limitAmountText = view.findViewById(R.id.limit_amount_label);
        currencyText = view.findViewById(R.id.limit_currency_label);
        limitLayout = view.findViewById(R.id.layout_limit);
        fromPagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager());
        toPagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager());

        fromIndicator = view.findViewById(R.id.from_account_indicator);
        toIndicator = view.findViewById(R.id.to_account_indicator);
        paymentOrder = getArguments().getParcelable(EXTRA_PAYMENT_ORDER);

        fromPagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager());
        // The two pagers get opposite RSD flags. In buy mode the source pager keeps only RSD
        // savings accounts and the destination pager only non-RSD ones. Sell mode is the reverse.
        // Current and overdraft accounts are never filtered by currency.
        fromAccount = setupAccountPager(fromPager, fromIndicator, fromPagerAdapter, !isForBuy, isForBuy, true);

        toPagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager());
        toAccount = setupAccountPager(toPager, toIndicator, toPagerAdapter, isForBuy, !isForBuy, false);

        currencySpinner.setOnItemSelectedListener(new CurrencySpinnerListener(this));

        // Page listeners go on the indicators. Once setViewPager has run, the indicator receives
        // the pager's page changes and forwards them.
        fromIndicator.setOnPageChangeListener(new FromAccountPageListener(this));
        if (fromPagerAdapter.getCount() > 0) {
            fromAccount = fromPagerAdapter.getItem(0).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
        }

        // A placeholder adapter with one empty item keeps the spinner populated until the currency
        // list arrives. In demo mode setupCurrencyAdapter replaces it at once.
        ArrayAdapter<String> currencyAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner);
        currencyAdapter.add("");
        currencyAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        currencySpinner.setAdapter(currencyAdapter);
        setupCurrencyAdapter();

        toPager.setAdapter(toPagerAdapter);
        toIndicator.setViewPager(toPager);
        toIndicator.setOnPageChangeListener(new ToAccountPageListener(this));
        if (toPagerAdapter.getCount() > 0) {
            toAccount = toPagerAdapter.getItem(0).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
        }

        // An order passed in the activity intent pre-fills the form. Otherwise a fresh, empty
        // order is created.
        if (getActivity().getIntent().hasExtra(EXTRA_EXCHANGE_ORDER)) {
            exchangeOrder = getActivity().getIntent().getParcelableExtra(EXTRA_EXCHANGE_ORDER);

            // The pagers are moved to the tabs whose titles match the stored source and target
            // values. The titles are account numbers without dashes.
            fromPager.setCurrentItem(fromPagerAdapter.indexOfTitle(exchangeOrder.getSourceCurrency()));
            toPager.setCurrentItem(toPagerAdapter.indexOfTitle(exchangeOrder.getTargetCurrency()));

            if (exchangeOrder.getAmount() != null) {
                amountEdit.setAmount(exchangeOrder.getAmount());
            }

            // Outside demo mode the spinner still holds only the placeholder here, so this selects
            // position 0. handleResult(ReferenceDataCurrenciesTN) applies the reference again once
            // the real list arrives.
            if (exchangeOrder.getReference() != null) {
                currencySpinner.setSelection(indexOfSpinnerItem(currencySpinner, exchangeOrder.getReference()));
            }
        } else {
            exchangeOrder = new ExchangeOrder();
        }

        view.findViewById(R.id.submit).setOnClickListener(new SubmitClickListener(this));

        // The preferential rate request is sent on every bindViews, using the customer id stored
        // in AppPreferences.
        PreferentialExchangeRateRequest preferentialRequest = new PreferentialExchangeRateRequest();
        preferentialRequest.setCustomerId(AppPreferences.getCustomerId(getActivity()));
        preferentialRequest.execute(getChildFragmentManager());
    }
}
