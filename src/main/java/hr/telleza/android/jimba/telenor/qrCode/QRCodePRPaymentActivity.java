/*
 * Shows a payment order decoded from a QR code, lets the user change the amount, and submits it as
 * an instant payment from the session's primary account. initViews fills the form from the
 * Transaction extra, picks the first visible transactional account for display, parses the amount
 * and currency into the shared amount and currency fields, and starts a fee calculation. Each fee
 * result fills the fee, total and balance-after views. Closing the amount keypad stores the edited
 * amount and asks for the fee again. The pay button sends the payment: success shows a dialog
 * whose button returns to the welcome screen, and an error re-enables the button.
 */
package hr.telleza.android.jimba.telenor.qrCode;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.ImageLoader;
import hr.telleza.android.instantpaymentsdk.model.Transaction;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.FontEditText;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateServiceFeeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

public class QRCodePRPaymentActivity extends TelenorActivity implements DialogInterface.OnDismissListener, hr.telleza.android.jimba.telenor.common.ButtonListener,
        View.OnClickListener, PopupWindow.OnDismissListener, ServiceFeeErrorHandler, ServiceFeeResultHandler,
        PaymentErrorListener, PaymentResultListener {


    /**
     * These five views are written only by onResult(ServiceFeeCalculationTN), so they are
     * refreshed each time a fee calculation returns.
     */
    private FontTextView feeView;
    private FontTextView totalView;
    private FontTextView balanceAfterView;
    private FontTextView debitAmountView;
    private FontTextView amountView;
    /**
     * Comes from the launching intent and is read by initViews and every later handler, so the
     * activity expects a "paymentTransactions" extra.
     */
    private Transaction paymentTransactions;
    /**
     * The first visible account of kind "transactional", or null if there is none. It drives only
     * the account header and the balance-after figure; the fee and payment requests use the
     * session's primary account.
     */
    private AccountTN selectedAccount;
    /**
     * Amount in currency units. initViews sets it from the QR text and onDismiss() replaces it
     * with the keypad value. The fee display, the 300000 check and the payment all read it.
     */
    private double amount;
    /**
     * The three-letter prefix of the QR amount string, for example "RSD" from "RSD1500,50". It is
     * not changed after initViews.
     */
    private String currency;

    private CoolAmountEdit amountEdit;

    /**
     * Resets the app token and then starts the welcome screen in a cleared task, so back cannot
     * return to this payment. Both the finish button and the success dialog's button end here.
     */
    private void returnToWelcome() {
        TelenorApp app = TelenorUtils.getTelenorApp(this);
        app.getToken().reset();
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected final void initViews(Bundle data) {
        setTitle(R.string.qr_code_pr_payment_auth);

        if (getIntent().getExtras() != null) {
            paymentTransactions = (Transaction) getIntent().getSerializableExtra("paymentTransactions");
        }

        FontEditText payeeNameEdit = findViewById(R.id.payeeNameEdit);
        FontEditText payeeAccountEdit = findViewById(R.id.payeeAccountEdit);
        FontEditText payeeFirstAddressEdit = findViewById(R.id.payeeFirstAddressEdit);
        FontEditText payeeSecondAddressEdit = findViewById(R.id.payeeSecondAddressEdit);

        amountEdit = findViewById(R.id.amountEdit);

        // Dismissing the keypad calls onDismiss(), which recalculates the fee for the edited
        // amount.
        amountEdit.getKeypadPopup().setOnDismissListener(this);

        FontEditText currencyEdit = findViewById(R.id.currencyEdit);
        FontEditText paymentCodeEdit = findViewById(R.id.paymentCodeEdit);

        FontEditText roCodeEdit = findViewById(R.id.roCodeEdit);
        FontEditText roNumberEdit = findViewById(R.id.roNumberEdit);
        FontEditText paymentPurposeEdit = findViewById(R.id.paymentPurposeEdit);

        feeView = findViewById(R.id.feeView);
        totalView = findViewById(R.id.totalView);
        amountView = findViewById(R.id.amountValueView);
        debitAmountView = findViewById(R.id.debitAmountView);
        balanceAfterView = findViewById(R.id.balanceAfterPaymentView);

        FontButton finishButton = findViewById(R.id.finishButton);
        FontButton payPurposeButton = findViewById(R.id.payPurposeButton);

        finishButton.setOnClickListener(this);
        payPurposeButton.setOnClickListener(this);

        payeeNameEdit.setText(paymentTransactions.getPayeeName());
        payeeAccountEdit.setText(paymentTransactions.getPayeeAccountNumber());
        payeeFirstAddressEdit.setText(paymentTransactions.getPayeeAddress());
        payeeSecondAddressEdit.setText(paymentTransactions.getPayeeCity());

        // The QR amount string is a three-letter currency followed by an amount with a decimal
        // comma. For "RSD1500,50" this gives "1500,50", then "1500.50", which is parsed and
        // reformatted for the edit field.
        String amountWithoutCurrencyCode = paymentTransactions.getAmountAndCurrency().substring(3).trim();
        String formatted = amountWithoutCurrencyCode.replaceAll(",", ".");
        double parsed = FormatHelper.parseAmount(formatted);
        amountEdit.setText(FormatHelper.formatAmount(parsed));
        currencyEdit.setText(paymentTransactions.getAmountAndCurrency().substring(0, 3));
        paymentCodeEdit.setText(paymentTransactions.getPaymentCode());

        // The reference splits into a two-character code and the remainder, so "97123" gives "97"
        // and "123". A reference shorter than two characters leaves both fields as the layout set
        // them.
        if (!paymentTransactions.getRo().isEmpty() && paymentTransactions.getRo().length() >= 2) {
            roCodeEdit.setText(paymentTransactions.getRo().substring(0, 2));
            roNumberEdit.setText(paymentTransactions.getRo().substring(2));
        }

        String paymentPurpose = paymentTransactions.getPaymentPurpose();
        paymentPurposeEdit.setText(paymentPurpose);

        // Find the first transactional account
        List<AccountTN> list = AccountHelper.getVisibleAccounts();
        // Accounts are checked in the order AccountHelper returns them, and the break keeps the
        // first match.
        for (AccountTN account : list) {
            if (account.getKind().equals("transactional")) {
                selectedAccount = account;
                break;
            }
        }

        // The account header is filled only when a transactional account was found; otherwise its
        // views keep their layout content.
        if (selectedAccount != null) {
            PartyProfileArrangementInfoTN profileArrangementInfo = AccountHelper.findArrangementByAccountNumber(selectedAccount.getAccountNumber());
            FontTextView accountNameView = findViewById(R.id.accountNameView);
            accountNameView.setText(AccountHelper.getArrangementDisplayNameWithDefault(profileArrangementInfo, this, R.string.account));

            FontTextView accountNumberView = findViewById(R.id.accountNumberView);
            accountNumberView.setText(selectedAccount.getAccountNumber());

            View accountIcon = findViewById(R.id.accountIcon);
            // The icon is looked up by the normalized account number, not the displayed one.
            final String accountNumber = AccountHelper.normalizeAccountNumber(selectedAccount.getAccountNumber());
            ImageLoader.load(accountNumber, null, accountIcon, this);
        }

        // The same string is parsed again, this time into the raw fields: "RSD1500,50" gives
        // currency "RSD" and amount 1500.5.
        currency = paymentTransactions.getAmountAndCurrency().substring(0, 3);
        amount =
                Double.parseDouble(paymentTransactions.getAmountAndCurrency().substring(3).trim().replace(",", "."));
        // This is the initial fee request for the QR amount. Payee and payer account numbers are
        // sent with dashes removed, and the answer arrives in onResult(ServiceFeeCalculationTN) or
        // onServiceFeeError.
        CalculateServiceFeeTask task = new CalculateServiceFeeTask();
        task.setParameters(
                UserSession.requireSession().getProfile().getPartyId(),
                paymentTransactions.getPayeeAccountNumber().replace("-", ""),
                "qr-ips-payment-order",
                "mobile",
                new CurrencyTN(currency, amount),
                null,
                null,
                null,
                null,
                UserSession.requireSession().getPrimaryAccount().getAccountNumber().replace("-", ""),
                Byte.valueOf((byte) 0),
                Integer.valueOf(0),
                paymentTransactions.getRp(),
                paymentTransactions.getMcc(),
                paymentTransactions.getTransactionIdentificationCode()
        );
        task.execute(getSupportFragmentManager());

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_ips_scan_qr_auth;
    }


    @Override
    public void onResult(ServiceFeeCalculationTN fee) {
        // Total is the fee plus the current amount, so an amount edited on the keypad shows up
        // here after the next fee result.
        feeView.setText(FormatHelper.formatAmount(fee.getCharge().getAmount()));
        totalView.setText(FormatHelper.formatAmount(fee.getCharge().getAmount() + amount));
        // Both labels show the charge's currency code, not an amount.
        amountView.setText(fee.getCharge().getCode());
        debitAmountView.setText(fee.getCharge().getCode());
        // This stays 0 when no account was selected or no balance matches. In that case
        // balance-after is just minus fee and amount: fee 20 with amount 1500 shows -1520.
        double accountBalance = 0;
        if (selectedAccount != null) {
            for (BalanceTN balance :(java.util.List<BalanceTN>)  (java.util.List<BalanceTN>) selectedAccount.getBalances().getBalances()) {
                // Only a balance whose currency code equals the charge code and whose kind is the
                // available-balance type counts, and the first match wins. Example: available
                // 5000, fee 20, amount 1500 shows 3480 followed by the code.
                if (balance.getCurrency().getCode().equals(fee.getCharge().getCode())
                        && balance.getKind().equals(BalanceType.AVAILABLE_BALANCE.toString())) {
                    accountBalance = balance.getCurrency().getAmount();
                    break;
                }
            }
        }

        balanceAfterView.setText(String.format("%s %s",
                FormatHelper.formatAmount(accountBalance - fee.getCharge().getAmount() - amount),
                fee.getCharge().getCode()));
    }

    /**
     * On payment success a dialog with id 1 is shown. Its button reaches onChoice, which returns
     * to the welcome screen.
     */
    @Override
    public void onResult(String response) {

        MessageDialog.show(getSupportFragmentManager(), getString(R.string.success), getString(R.string.transaction_completed), getString(R.string.ok),
                1, null, 0);
    }


    /**
     * Fee failures are not shown here. The fee, total and balance views keep their previous text.
     */
    @Override
    public boolean onServiceFeeError(ClientException error) {
        return false;
    }


    /**
     * Re-enables the pay button that onClick disabled, so the user can retry after reading the
     * error message.
     */
    @Override
    public boolean onPaymentError(ClientException error) {
        findViewById(R.id.payPurposeButton).setEnabled(true);
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_title),
                error.getLocalizedMessage());
        return true;
    }

    /**
     * The finish button abandons the payment. The pay button checks the amount limit and then
     * sends the payment.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.finishButton) {
            returnToWelcome();
        } else if (view.getId() == R.id.payPurposeButton) {
            // An amount above 300000 is refused locally with a message, no request is made, and
            // the button stays enabled.
            if (amount > 300000) {
                MessageDialog.show(getSupportFragmentManager(), getString(R.string.error),
                        getString(R.string.max_payment_amount));
            } else {
                // The button stays disabled until onPaymentError re-enables it, so repeated taps
                // cannot start a second payment while one is running. After success it stays
                // disabled.
                findViewById(R.id.payPurposeButton).setEnabled(false);
                IndividualProfileTN profile = UserSession.requireSession().getProfile();
                String roCode = "";
                String roNum = "";

                // This uses the same reference split as initViews. With fewer than two characters,
                // both parts are sent as empty strings.
                if (paymentTransactions.getRo().length() >= 2) {
                    roCode = paymentTransactions.getRo().substring(0, 2);
                    roNum = paymentTransactions.getRo().substring(2);
                }
                PaymentLoader loader = new PaymentLoader();
                // The date fields are cleared after the zone is switched to Europe/Belgrade, so
                // the value is midnight of the current day in that zone.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(
                        TimeZone.getTimeZone("Europe/Belgrade"));
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);


                // A new random UUID string is made for every submission. Double quotes are removed
                // from the payee name, the debtor address is built as "street number", and the
                // amount sent is the amount field, so a keypad edit is what gets paid.
                loader.setPaymentParams(UUID.randomUUID().toString(),
                        new CreditorTN(paymentTransactions.getPayeeName().replaceAll("\"", ""), paymentTransactions.getPayeeAddress(),
                                paymentTransactions.getPayeeCity(), ""),
                        new DebtorTN(profile.getPartyId(),
                                String.format("%s %s", profile.getPostalLegalAddress().getStreet(),
                                        profile.getPostalLegalAddress().getStreetNumber()),
                                profile.getPostalLegalAddress().getLocalityName(), ""),
                        paymentTransactions.getPayeeAccountNumber(),
                        UserSession.requireSession().getPrimaryAccount().getAccountNumber(),
                        paymentTransactions.getPaymentPurpose(),
                        paymentTransactions.getPaymentCode(), "URGT",
                        "credit", "", roNum,
                        new CurrencyTN(currency, amount),
                        calendar, roCode, "", "", false, "", "",
                        new GeolocationTN(null, null, null),
                        false, paymentTransactions.getRp(), paymentTransactions.getMcc(), paymentTransactions.getTransactionIdentificationCode());

                loader.setShowsDialog(false);
                loader.execute(getSupportFragmentManager());



            }
        }
    }


    /**
     * Runs when the amount keypad closes. It reads the edited amount into amount and repeats the
     * initViews fee request with it, so the fee, total and balance-after views follow the edit.
     */
    @Override
    public void onDismiss() {
        amount =
                amountEdit.getAmountAsDecimal(BigDecimal.ZERO).doubleValue();
        CalculateServiceFeeTask task = new CalculateServiceFeeTask();
        task.setParameters(
                UserSession.requireSession().getProfile().getPartyId(),
                paymentTransactions.getPayeeAccountNumber().replace("-", ""),
                "qr-ips-payment-order",
                "mobile",
                new CurrencyTN(currency, amount),
                null,
                null,
                null,
                null,
                UserSession.requireSession().getPrimaryAccount().getAccountNumber().replace("-", ""),
                Byte.valueOf((byte) 0),
                Integer.valueOf(0),
                paymentTransactions.getRp(),
                paymentTransactions.getMcc(),
                paymentTransactions.getTransactionIdentificationCode()
        );
        task.execute(getSupportFragmentManager());
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }

    /** A MessageDialog's button: the "transaction completed" dialog (id 1) returns to the start. */
    @Override
    public void onChoice(int dialogId) {
        if (dialogId == 1) {
            returnToWelcome();
        }
    }
}
