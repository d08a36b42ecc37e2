/*
 * Shows the confirmation screen for a currency buy or sell order passed in the intent, previews
 * the balances both sides will have afterwards, and submits the exchange when OK is tapped.
 * initViews either calls refresh directly or first loads the source account's details and lets
 * handleResult(AccountTN) call refresh. Tapping OK, or dialog choice 2, runs submitExchange. A
 * string result stores the confirmation code and reloads the customer's accounts, and that result
 * replaces the session's account list before openSuccessScreen starts the success activity. The
 * submitting flag, shared by the click, choice, error and resume paths, stops a second transfer
 * from starting while one is in flight.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.exchange.model.ExchangeOrder;
import hr.telleza.android.jimba.telenor.payments.model.FCYPaymentOrder;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactPersonTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CrossborderErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CrossborderResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CrossborderTransferFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountResultHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class ConfirmExchangePaymentActivity extends TelenorMenuActivity implements
        View.OnClickListener,
        ButtonListener,
        AccountDetailsResultHandler, CustomerAccountErrorHandler,
        CustomerAccountResultHandler, CrossborderErrorListener,
        CrossborderResultListener {

    /**
     * Read from the intent in initViews and used by refresh, submitExchange and openSuccessScreen,
     * so it must be set before any of them runs.
     */
    private ExchangeOrder exchangeOrder;
    private FCYPaymentOrder paymentOrder;
    /**
     * Optional limit from the intent; when present and below the order amount, refresh shows the
     * exceeding-limit notice.
     */
    private CurrencyTN currencyLimit;
    private AccountTN account;
    /**
     * Set only by the account details result, so it stays null when initViews skips that load, and
     * the funds check in refresh is then passed over.
     */
    private AccountTN selectedAccount;
    BalanceTN ledgerBalance = null;
    /**
     * Filled by the transfer's string result and forwarded to the success screen; it stays empty
     * until then.
     */
    private String confirmationCode = "";
    /**
     * Parsed back from the formatted real amount text in refresh and used for the funds check.
     */
    Double amount = 0.0;


    /**
     * Looks up the account by number and returns the amount of the first balance entry whose
     * currency code equals accountCurrency. Deposit accounts are searched among ledger balance
     * entries, and all other kinds, including a null kind, among available balance entries.
     * Returns 0.0 when the account is not found, accountCurrency is null, or no entry matches or
     * carries an amount, so a failed lookup shows as a zero balance rather than an error.
     */
    private static Double getAvailableBalance(String accountCurrency, String accountNumber) {
        String balanceType = BalanceType.AVAILABLE_BALANCE.toString();
        AccountTN fromAccount = AccountHelper.findAccountByNumber(accountNumber);
        if (fromAccount != null && accountCurrency != null) {
            if (fromAccount.getKind() != null && fromAccount.getKind().equalsIgnoreCase("deposit")) {
                ArrayList<BalanceTN> balances = null;
                if (fromAccount.getBalances() != null) {
                    balances = fromAccount.getBalances().getBalances();
                }
                for (BalanceTN balanceTN : (List<BalanceTN>) TelenorUtils.filterBalancesByCurrency(balances,
                        BalanceType.LEDGER_BALANCE.toString())) {
                    if (balanceTN.getCurrency() != null) {
                        if (accountCurrency.equals(balanceTN.getCurrency().getCode())) {
                            if (balanceTN.getCurrency().getAmount() != null) {
                                return balanceTN.getCurrency().getAmount();
                            }
                        }
                    }
                }

            } else {
                ArrayList<BalanceTN> balances = null;
                if (fromAccount.getBalances() != null) {
                    balances = fromAccount.getBalances().getBalances();
                }
                for (BalanceTN balanceTN : (List<BalanceTN>) TelenorUtils.filterBalancesByCurrency(balances,
                        balanceType)) {
                    if (balanceTN.getCurrency() != null) {
                        if (accountCurrency.equals(balanceTN.getCurrency().getCode())) {
                            if (balanceTN.getCurrency().getAmount() != null) {
                                return balanceTN.getCurrency().getAmount();
                            }
                        }
                    }
                }
            }
        }
        return 0.0;
    }

    /**
     * Fills the screen from exchangeOrder and the cached account data, and runs once per
     * initViews, either directly or from the account details result. Each preview balance is the
     * current balance adjusted by what the exchange will move, computed one way for a confirmed
     * (buy) order and another way for an unconfirmed (sell) order.
     */
    private void refresh() {
        String sourceCurrency = exchangeOrder.getSourceCurrency();
        String targetCurrency = exchangeOrder.getTargetCurrency();

        Bitmap sourceMap = AccountHelper.loadCachedBitmap(getBaseContext(), sourceCurrency);
        Bitmap targetMap = AccountHelper.loadCachedBitmap(getBaseContext(), targetCurrency);

        ImageView impFrom = (ImageView) findViewById(R.id.imageViewAccountFrom);
        ImageView impTo = (ImageView) findViewById(R.id.imageViewAccountTo);

        impFrom.setImageBitmap(sourceMap);
        impTo.setImageBitmap(targetMap);

        // Both branches take the labels and account numbers from the currency strings in the same
        // way; only the balance arithmetic and the currency codes shown differ.
        if (exchangeOrder.isConfirmed()) {
            ((TextView) findViewById(R.id.accountName)).setText(
                    AccountHelper.getAccountLabel(sourceCurrency, this));
            ((TextView) findViewById(R.id.textViewAccountNumberFrom)).setText(sourceCurrency);
            Double rsdAvailableBalance = getAvailableBalance("RSD",sourceCurrency);
            // Confirmed order: the RSD side loses the calculated amount plus the charge, each
            // taken as 0 when absent. Example: an RSD balance of 10000, a calculated amount of
            // 5870 and a charge of 100 give 10000 - 5870 - 100 = 4030.
            double finalBalance = rsdAvailableBalance - (exchangeOrder.getCalculation() != null && exchangeOrder.getCalculation().getCalculatedAmount()  != null ? exchangeOrder.getCalculation().getCalculatedAmount() : 0) - (exchangeOrder.getOffer() != null && exchangeOrder.getOffer().getChargeAmount().getAmount()  != null ? exchangeOrder.getOffer().getChargeAmount().getAmount() : 0);
            ((TextView) findViewById(R.id.textViewAccountAvailableAmountFrom)).setText(FormatHelper.formatAmount(finalBalance, false));
            ((TextView) findViewById(R.id.textViewAccountActualCurrencyCodeFrom)).setText("RSD");

            ((TextView) findViewById(R.id.accountNameTo)).setText(
                    AccountHelper.getAccountLabel(targetCurrency, this));
            ((TextView) findViewById(R.id.textViewAccountNumberTo)).setText(targetCurrency);
            // The target side, in the reference currency, gains the order amount: a balance of 200
            // and an amount of 50 show 250.
            Double targetCurrencyBalance = getAvailableBalance(exchangeOrder.getReference(),targetCurrency);
            ((TextView)findViewById(R.id.textViewAccountAvailableAmountTo)).setText(FormatHelper.formatAmount(targetCurrencyBalance+(exchangeOrder.getAmount() != null ? exchangeOrder.getAmount() : 0),false));
            ((TextView)findViewById(R.id.textViewAccountActualCurrencyCodeTo)).setText(exchangeOrder.getReference());
        } else {
            ((TextView) findViewById(R.id.accountName)).setText(
                    AccountHelper.getAccountLabel(sourceCurrency, this));
            ((TextView) findViewById(R.id.textViewAccountNumberFrom)).setText(sourceCurrency);
            // Unconfirmed order: the reference-currency side loses the order amount, so a balance
            // of 300 and an amount of 50 show 250.
            Double rsdAvailableBalance = getAvailableBalance(exchangeOrder.getReference(),sourceCurrency);
            double finalBalance = rsdAvailableBalance - (exchangeOrder.getAmount() != null ? exchangeOrder.getAmount() : 0);
            ((TextView) findViewById(R.id.textViewAccountAvailableAmountFrom)).setText(FormatHelper.formatAmount(finalBalance, false));

            ((TextView) findViewById(R.id.textViewAccountActualCurrencyCodeFrom)
            ).setText(exchangeOrder.getReference());

            ((TextView) findViewById(R.id.accountNameTo)).setText(
                    AccountHelper.getAccountLabel(targetCurrency, this));
            ((TextView) findViewById(R.id.textViewAccountNumberTo)).setText(targetCurrency);
            // The RSD side gains the calculated amount less the charge: 1000 + 5870 - 100 shows
            // 6770.
            Double targetCurrencyBalance = getAvailableBalance("RSD",targetCurrency);
            ((TextView)findViewById(R.id.textViewAccountAvailableAmountTo)).setText(FormatHelper.formatAmount(targetCurrencyBalance+(exchangeOrder.getCalculation() != null && exchangeOrder.getCalculation().getCalculatedAmount() != null ? exchangeOrder.getCalculation().getCalculatedAmount() : 0) - (exchangeOrder.getOffer() != null && exchangeOrder.getOffer().getChargeAmount().getAmount() != null ? exchangeOrder.getOffer().getChargeAmount().getAmount() : 0),false));
            ((TextView)findViewById(R.id.textViewAccountActualCurrencyCodeTo)).setText("RSD");
        }

        ((TextView) findViewById(R.id.textViewExchangeRate)).setText(
                FormatHelper.formatPreciseAmount(
                        exchangeOrder.getCalculation() != null ? exchangeOrder.getCalculation().getRate() : null)
        );
        ((TextView) findViewById(R.id.textViewAmountToBePayed)).setText(
                FormatHelper.formatAmount((Number) exchangeOrder.getAmount()));
        ((TextView) findViewById(R.id.textViewPaymentPurpose)).setText(
                exchangeOrder.getReference());
        ((TextView) findViewById(R.id.textViewExchangeFee)).setText(
                FormatHelper.formatCurrency(exchangeOrder.getOffer().getChargeAmount()));
        ((TextView) findViewById(R.id.textViewRealAmount)).setText(
                FormatHelper.formatAmount(exchangeOrder.getCalculation() != null ? (Number) exchangeOrder.getCalculation().getCalculatedAmount() : (Number) null));

        ((Button) findViewById(R.id.buttonCancel)).setOnClickListener(this);
        ((Button) findViewById(R.id.buttonOk)).setOnClickListener(this);

        // Reads the real amount back from the text just set and undoes the display format. Dots
        // are dropped as grouping and the comma becomes the decimal point, so "5.870,25" becomes
        // "5870,25" and then "5870.25". The text must be a number in that form for parseDouble to
        // succeed.
        FontTextView textViewRealAmount = (FontTextView) findViewById(R.id.textViewRealAmount);
        if (textViewRealAmount != null) {
            String temp = textViewRealAmount.getText().toString().trim();
            temp= temp.replace(".","");
            temp= temp.replace(",",".");
            amount = Double.parseDouble(temp);
        }
        // The limit notice is only ever made visible here, never hidden; a limit of 1000 against
        // an amount of 1500 shows it.
        if (currencyLimit != null && currencyLimit.getAmount() != null) {
            if (currencyLimit.getAmount() < exchangeOrder.getAmount()) {
                findViewById(R.id.layoutExceedingLimit).setVisibility(View.VISIBLE);
            }
        }

        // In demo mode the funds notice is always shown; otherwise it is updated only when account
        // details were loaded into selectedAccount.
        if (!AppPreferences.isInDemo(this)) {
            if (selectedAccount!= null) {
                if (!AccountHelper.canCoverAmount(selectedAccount, amount)) {
                    findViewById(R.id.textViewNoFundAccountOp).setVisibility(View.GONE);
                }
                else{
                    findViewById(R.id.textViewNoFundAccountOp).setVisibility(View.VISIBLE);
                }

            }
        }else{
            findViewById(R.id.textViewNoFundAccountOp).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set when submitExchange starts a transfer, and stops a second one while set. It is cleared
     * on resume and in both error callbacks.
     */
    private boolean submitting = false;

    /**
     * Starts one cross-border transfer for the order and sets submitting first, so repeated taps
     * are ignored until an error callback or onResume clears it. A confirmed order is sent as a
     * buy with RSD on the source side and the reference currency on the target side; an
     * unconfirmed one is sent as a sell with the sides swapped. The amount is always given in the
     * reference currency, and each call passes a newly generated random UUID.
     */
    private void submitExchange() {
        submitting = true;
        CrossborderTransferFragment fragment = new CrossborderTransferFragment()
                .withTransferDetails(exchangeOrder.getSourceCurrency(),
                        exchangeOrder.isConfirmed() ? "RSD" : exchangeOrder.getReference(),
                        exchangeOrder.getTargetCurrency(),
                        exchangeOrder.isConfirmed() ? exchangeOrder.getReference() : "RSD",
                        new CurrencyTN(exchangeOrder.getReference(), exchangeOrder.getAmount()),

                        Calendar.getInstance(), null, 0,
                        UUID.randomUUID().toString(),
                        new ContactPersonTN(),
                        exchangeOrder.isConfirmed() ? "buy":"sell", null, null, new GeolocationTN(null, null, null),
                        exchangeOrder.getOffer().getOfferId());
        // The user cannot dismiss the transfer dialog; its outcome arrives through this activity's
        // listener callbacks.
        fragment.setCancelable(false);
        fragment.enablePrehandle(false);
        fragment.execute(getSupportFragmentManager());
    }

    /**
     * Starts the success screen with the confirmation code and the order, without finishing this
     * activity. When a payment order came in with this screen, it and the three related intent
     * strings are forwarded as well.
     */
    private void openSuccessScreen() {
        Intent intent = new Intent(this, SuccessfulExchangePaymentActivity.class);
        intent.putExtra("rs.brarilor.EXCHANGE_ORDER_COMPLETE", confirmationCode);
        intent.putExtra("rs.brarilor.EXCHANGE_ORDER", exchangeOrder);
        if(paymentOrder != null){
            intent.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", paymentOrder);
            intent.putExtra("reference_id", getIntent().getStringExtra("reference_id"));
            intent.putExtra("rs.brarilor.TRANSACTION_TYPE", getIntent().getStringExtra("rs.brarilor.TRANSACTION_TYPE"));
            intent.putExtra("EXTRA_REPEAT_TRANSACTION_STATUS", getIntent().getStringExtra("EXTRA_REPEAT_TRANSACTION_STATUS"));
        }
        startActivity(intent);
    }

    @Override
    protected final void onReset() {}

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.titleCredibility);
        // The order, payment order and limit all come from the intent; exchangeOrder is used on
        // the next line, so the screen needs that extra.
        exchangeOrder = getIntent().getParcelableExtra("rs.brarilor.EXCHANGE_ORDER");
        paymentOrder = getIntent().getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");
        currencyLimit = getIntent().getParcelableExtra("EXTRA_CURRENCY_LIMIT");
        account = AccountHelper.findAccountByNumber(
                AccountHelper.stripDashes(exchangeOrder.getSourceCurrency()));
        // A confirmed order from a transactional source account first loads fresh account details,
        // and refresh runs from handleResult once they arrive; every other case refreshes at once
        // with the cached accounts.
        if (account != null && account.getKind() != null &&
                account.getKind().equalsIgnoreCase(AccountKind.TRANSACTIONAL.toString()) &&
                exchangeOrder.isConfirmed()) {
            AccountDetailsLoader fragment = new AccountDetailsLoader();
            fragment.setAccountQuery(AccountHelper.stripDashes(account.getAccountNumber()),
                    new ArrayList<>(), new ArrayList<>());
            fragment.enablePrehandle(false);
            fragment.execute(getSupportFragmentManager());
        } else {
            refresh();
        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.coordinatorLayout), this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.ac_forein_payment_confirmation;
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the screen without submitting; OK submits unless a transfer is already in
        // progress.
        switch (v.getId()) {
            case R.id.buttonCancel:
                finish();
                break;
            case R.id.buttonOk:
                if (!submitting) {
                    submitExchange();
                }
                break;
        }
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.EXCHANGE;
    }

    @Override
    public final void handleResult(AccountTN response) {
        // A null response still leads to refresh and leaves selectedAccount as it was. Otherwise
        // the first ledger balance entry whose code is RSD, compared ignoring case, is kept as
        // ledgerBalance.
        if (response != null) {
            selectedAccount = response;
            List<BalanceTN> balances = (List<BalanceTN>) TelenorUtils.filterBalancesByCurrency(response.getBalances().getBalances(), BalanceType.LEDGER_BALANCE.toString());
            for (BalanceTN balanceTN : balances) {
                if (balanceTN.getCurrency().getCode().equalsIgnoreCase("RSD")) {
                    ledgerBalance = balanceTN;
                    break;
                }
            }
        }
        refresh();
    }

    /**
     * Clears submitting so OK can be tapped again, then maps three specific error codes to their
     * own message dialogs and any server error to a generic one. Returns true only for server
     * errors; codes that match nothing return false and show no dialog here.
     */
    @Override
    public final boolean handleError(ClientException error) {
        submitting = false;

        if (error.getErrorCode() == 50027) {
            MessageDialog.show(getSupportFragmentManager(),
                    getString(R.string.subArchiveTitle),
                    getString(R.string.errorCryptogram1));
            return false;
        } else if (error.getErrorCode() == 55657) {
            MessageDialog.show(getSupportFragmentManager(),
                    getString(R.string.subArchiveTitle),
                    getString(R.string.crossborderExceptionMissingPurpose));
            return false;
        } else if (error.getErrorCode() == 55658) {
            MessageDialog.show(getSupportFragmentManager(),
                    getString(R.string.subArchiveTitle),
                    getString(R.string.exceptionDateNotChosen));
            return false;
        } else if (ErrorCodes.isServerError(error.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(),
                    getString(R.string.common_generic_network_msg),
                    getString(R.string.common_generic_error_msg));
            return true;
        }
        return false;
    }

    /**
     * Error path for the account reload started in handleResult(String). A server error shows the
     * generic dialog and keeps the user here; any other error still opens the success screen with
     * the confirmation code already stored.
     */
    @Override
    public final boolean onCustomerAccountError(ClientException error) {
        submitting = false;

        if (ErrorCodes.isServerError(error.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(),
                    getString(R.string.common_generic_network_msg),
                    getString(R.string.common_generic_error_msg));
            return true;
        } else {
            openSuccessScreen();
            return true;
        }
    }

    @Override
    public final void onResult(ResultHolderTN resultHolderTN) {
        // Replaces the session's account list with the reloaded accounts, so the session holds
        // them by the time the success screen starts.
        ArrayList<AccountTN> accounts = TelenorUtils.toArrayList(resultHolderTN.getItems());
        UserSession.requireSession().setAccounts(accounts);
        openSuccessScreen();
    }

    /**
     * Stores the transfer's confirmation code, then reloads the customer's accounts in a loader
     * the user cannot cancel; that loader's result or error decides how the success screen is
     * reached.
     */
    @Override
    public final void handleResult(String s) {
        confirmationCode = s;
        CustomerAccountLoader fragment = new CustomerAccountLoader()
                .configure(new ArrayList<>(), new ArrayList<>(),
                        50,
                        1,
                        "", "");
        fragment.setCancelable(false);
        fragment.enablePrehandle(false);
        fragment.execute(getSupportFragmentManager());
    }

    @Override
    public final void onChoice(int choice) {
        switch (choice) {
            // choice 2 submits the exchange
            case 2:
                if (!submitting) {
                    submitExchange();
                }
                break;
            // Any other choice keeps the base menu activity's handling.
            default:
                super.onChoice(choice);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag on every resume lets a new submission start after the user returns to
        // this screen.
        submitting = false;
    }
}
