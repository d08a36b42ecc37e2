/*
 * Shows a domestic payment order for a final check and, on confirm, submits it through a
 * PaymentLoader. initViews fills the read-only fields from the order passed in the intent; for a
 * transactional account it also loads account details so that handleResult can show or hide the
 * limit warning. Option 1 passed to onReplacementRequested submits a credit-transfer draft
 * instead. The draft id returned to onResult(String) is stored. When the order is saved as a
 * template, a notification request goes out first, and onCommunicationInitiated continues the
 * chain. sendPaymentRequest then reloads the customer's accounts into the session, and
 * openDoneScreen moves on. paymentInProgress blocks a second submit until an error callback or
 * onResume clears it.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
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
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.myaccounts.MyAccountsActivity;
import hr.telleza.android.jimba.telenor.payments.model.DomesticPaymentOrder;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactPreferenceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditTransferDraftLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditTransferDraftResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Screen for confirming the domestic payment
 */
public class ConfirmDomesticPaymentActivity extends TelenorMenuActivity implements View.OnClickListener, ChoiceListener,
        ButtonListener, CreditTransferDraftResultHandler, AccountDetailsErrorHandler, AccountDetailsResultHandler,
        CustomerAccountErrorHandler, CustomerAccountResultHandler, CommunicationErrorListener, CommunicationResultListener, PaymentErrorListener,
        PaymentResultListener {

    /**
     * Read from the intent and only forwarded to the done screen. It stays 0 when the extra is
     * absent.
     */
    private int selectedAccountPos = 0;
    /**
     * The order being confirmed. Every submit path and the done screen read it. It stays null when
     * the intent has no extras, and then no field is filled.
     */
    private DomesticPaymentOrder order;
    /**
     * Taken from the order and used only to decide whether account details are loaded for the
     * limit warning.
     */
    private AccountTN account;
    /**
     * entityPayment and trustedBeneficiary are read from the intent and passed unchanged to the
     * done screen.
     */
    private boolean entityPayment = false;
    private boolean trustedBeneficiary = false;

    /**
     * Set when confirm starts a PaymentLoader. It is cleared by the payment, customer-account and
     * communication error callbacks and by onResume, so a second confirm tap while a request runs
     * starts nothing.
     */
    private boolean paymentInProgress = false;

    @Override
    protected final void initViews(Bundle savedInstanceState) {

        setTitle(R.string.title_basic_data_payment);

        // Without extras, every field keeps its initializer value (0, null, false). With extras,
        // each missing key falls back to the same defaults.
        if (getIntent().getExtras() != null) {
            selectedAccountPos = getIntent().getIntExtra("selectedAccPos", 0);
            order = getIntent().getParcelableExtra("paymentOrder");
            entityPayment = getIntent().getBooleanExtra("extra_entity_payment", false);
            trustedBeneficiary = getIntent().getBooleanExtra("rs.brarilor.EXTRA_TRUSTED_BENEFICIARY", false);
            immediate = getIntent().getBooleanExtra("isImmediate", false);
            isPaymentFromCreditLine = getIntent().getBooleanExtra("isPaymentFromCL", false);
        }

        // The immediate and scheduled flows differ here only in the heading text.
        if (immediate) {
            ((FontTextView) findViewById(R.id.fTV13)).setText(R.string.immediate_payment_confirmation_title);
        } else
            ((FontTextView) findViewById(R.id.fTV13)).setText(R.string.provide_payment_confirmation_title);

        if (order != null) {

            // Picks the available balance in the order's currency. A missing account or balance
            // container is passed on as a null list.
            CurrencyTN balAvailable = TelenorUtils.getCurrencyForBalance(order.getAccount() != null && order.getAccount().getBalances() != null ? order.getAccount().getBalances().getBalances() : null, BalanceType.AVAILABLE_BALANCE.toString(), order.getCurrency());

            // The balance shown after payment is the available balance minus the amount minus the
            // charge, where a missing balance or charge counts as 0. For example, 10000 available,
            // an amount of 2500 and a charge of 50 give 7450 in fTV20.
            Double availableBalanceAfter = (balAvailable != null ? balAvailable.getAmount() : 0d) - order.getAmount() - (order.getCharge() != null ? order.getCharge().getAmount() : 0d);

            String accInfo = order.getAccount().getAccountNumber();

            setTextById(R.id.fTV7, AccountHelper.getAccountLabel(accInfo, this));

            // The same account number feeds the label above, this raw field and the cached image
            // lookup below. The balance line uses an empty currency code when no available balance
            // was found.
            setTextById(R.id.fTV15, order.getAccount() != null ? accInfo : null);
            ((TextView) findViewById(R.id.fTV20)).setText(FormatHelper.formatCurrency(new CurrencyTN(balAvailable != null ? balAvailable.getCode() : "", availableBalanceAfter)));

            // The account image is looked up in the cache under the normalized form of the account
            // number.
            Bitmap bmap = AccountHelper.loadCachedBitmap(getBaseContext(), AccountHelper.normalizeAccountNumber(accInfo));
            ((ImageView) findViewById(R.id.imgAccount)).setImageBitmap(bmap);

            setTextById(R.id.fTV24, order.getCreditor() != null ? order.getCreditor().getName() : null);
            setTextById(R.id.fTV31, order.getCreditorAccount());
            setTextById(R.id.fTV35, order.getCreditor() != null ? order.getCreditor().getAddress() : null);
            setTextById(R.id.fTV39, order.getCreditor() != null ? order.getCreditor().getCity() : null);
            // handleResult parses this formatted text back into a number, so the amount format and
            // that parsing must stay compatible.
            setTextById(R.id.fTV45, FormatHelper.formatAmount(order.getAmount(), false).toString());

            setTextById(R.id.fTV24x, order.getCurrency());

            setTextById(R.id.fTV34, order.getPurposeCode());
            setTextById(R.id.fTV45x, order.getReferenceModel());
            setTextById(R.id.fTV45xx, order.getReferenceNumber());
            setTextById(R.id.fTV4, order.getPurpose());
            setTextById(R.id.fTV45xxx, FormatHelper.formatAmount(order.getCharge() != null ? order.getCharge().getAmount() : null, false).toString());
            setTextById(R.id.fTV52, order.getCharge() != null ? order.getCharge().getCode() : null);
            // The execution date is formatted in a fixed time zone, not the device's, so every
            // device shows the same day.
            setTextById(R.id.fTV41, FormatHelper.formatDate(order.getExecutionDate(), TimeZone.getTimeZone("Europe/Belgrade")));

            // A null flag shows as unchecked through setCheckedById.
            setCheckedById(R.id.checkbox_urgent, order.getInstant());
            setCheckedById(R.id.checkbox_save, order.isSaveAsTemplate());
            setCheckedById(R.id.checkbox_trusted, order.isTrusted());

            // The disclaimer is visible only when the trusted flag is true; null or false hides
            // it.
            findViewById(R.id.trusted_disclaimer_ll).setVisibility((order.isTrusted() != null && order.isTrusted()) ? View.VISIBLE : View.GONE);

            setTextById(R.id.tv_payer_name, order.getDebtor() != null ? order.getDebtor().getName() : null);
            setTextById(R.id.tv_payer_address, order.getDebtor() != null ? order.getDebtor().getAddress() : null);
            setTextById(R.id.tv_payer_location, order.getDebtor() != null ? order.getDebtor().getCity() : null);
            setTextById(R.id.tv_payer_note, order.getDebtorReferenceModel());
            setTextById(R.id.tv_reference_code, order.getDebtorReference());
        }

        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);

        if (order != null) {
            account = order.getAccount();
        }

        // Details are fetched only when the account kind matches the transactional kind, compared
        // case-insensitively. For any other account, handleResult never runs and the warning keeps
        // its layout visibility.
        if (account != null && account.getKind() != null && account.getKind().equalsIgnoreCase(AccountKind.TRANSACTIONAL.toString())) {
            AccountDetailsLoader adl = new AccountDetailsLoader();
            // The account number is sent without dashes, with two empty lists.
            adl.setAccountQuery(AccountHelper.stripDashes(account.getAccountNumber()), new ArrayList<>(), new ArrayList<>());
            adl.enablePrehandle(false);
            adl.execute(getSupportFragmentManager());
        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.sv), this);
    }

    private void setCheckedById(int id, Boolean value) {
        CompoundButton view = (CompoundButton) findViewById(id);
        // A null value is treated as false, so the box is unchecked.
        view.setChecked(value == null ? false : value);
    }

    private void setTextById(int id, String value) {
        TextView view = (TextView) findViewById(id);
        view.setText(value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result coming back to this screen finishes it, whatever the request or result code.
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_domestic_payment_confirm;
    }

    /**
     * Shows or hides the limit warning for the loaded account.
     *
     * @param account the loaded account
     */
    @Override
    public final void handleResult(AccountTN account) {
        // A null account leaves the warning as it was.
        if (account != null) {

            List<BalanceTN> balances = account.getBalances().getBalances();
            balances = TelenorUtils.filterBalancesByCurrency(balances, BalanceType.LEDGER_BALANCE.toString());

            for (BalanceTN b : balances) {
                if (b.getCurrency().getCode().equalsIgnoreCase("RSD"))
                    break;
            }

            FontTextView amountV = (FontTextView) findViewById(R.id.fTV45);
            // Turns the shown amount back into a number by dropping the thousands dots and turning
            // the decimal comma into a point. For example, "1.234,56" becomes "1234,56" and then
            // 1234.56. When the view is missing, the amount is 0.
            double amount = amountV != null ? Double.parseDouble(amountV.getText().toString().trim().replace(".", "").replace(",", ".")) : 0;

            // The warning is shown in demo mode or when canCoverAmount returns true for the parsed
            // amount, and hidden otherwise.
            if (AppPreferences.isInDemo(this) || AccountHelper.canCoverAmount(account, amount)) {
                findViewById(R.id.warning_limit_ll).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.warning_limit_ll).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onResult(final String transferId) {
        // Stored so that openDoneScreen can forward it. It stays null when the done screen is
        // reached without this callback.
        this.transferId = transferId;

        // When the order is saved as a template, the notification request is sent first and
        // onCommunicationInitiated calls sendPaymentRequest afterwards. Otherwise the chain skips
        // straight to sendPaymentRequest.
        if (order.isSaveAsTemplate()) {
            CommunicationLoader communicationLoader = new CommunicationLoader();
            // The contact carries the order's notification email and the report language taken
            // from this context.
            CorrespondenceContactTN correspondenceContact = new CorrespondenceContactTN("", "direct", order.getNotificationEmail(), new ContactPreferenceTN(TelenorUtils.getReportLanguage(this), new ArrayList<>(), new ArrayList<>()), "");
            communicationLoader.setCommunicationParams(correspondenceContact, "pending-payment-order", PaymentReportXml.buildPendingDomesticPaymentXml(this, order), "PendingPaymentsOrderHtml", "email", "mobile", "", null);
            communicationLoader.enablePrehandle(false);
            communicationLoader.execute(getSupportFragmentManager());
        } else {
            sendPaymentRequest();
        }
    }

    private String transferId;

    private void sendPaymentRequest() {
        // Loads the customer's account list with the fixed arguments shown. Its result goes to
        // onResult(ResultHolderTN), and its failure goes to onCustomerAccountError.
        CustomerAccountLoader customerAccountLoader = new CustomerAccountLoader().configure(new ArrayList<>(), new ArrayList<>(), 50, 1, "", "");
        customerAccountLoader.setCancelable(false);
        customerAccountLoader.enablePrehandle(false);
        customerAccountLoader.execute(getSupportFragmentManager());
    }

    @Override
    public final void onResult(ResultHolderTN resultHolderTN) {
        // The freshly loaded accounts replace the session's list before the done screen opens, so
        // screens reading the session see this list.
        ArrayList<AccountTN> accounts = TelenorUtils.toArrayList(resultHolderTN.getItems());
        UserSession.requireSession().setAccounts(accounts);

        openDoneScreen();
    }

    @Override
    public final void onChoice(int selectedOption) {
        // 3 is the id that refresh() gives its dialog, and 4 is the id that onPaymentError gives
        // the dialog for code 1000. Any other option is ignored.
        if (selectedOption == 3) {

            setResult(RESULT_OK);
            finish();

        } else if (selectedOption == 4) {
            Intent myAccountsIntent = new Intent(this, MyAccountsActivity.class);
            // The new-task and clear-task flags drop this screen and the back stack. The accounts
            // screen opens with its transactions requested.
            myAccountsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            myAccountsIntent.putExtra("goToTransactions", true);
            startActivity(myAccountsIntent);
            finish();
        }
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }

    @Override
    public final boolean onCustomerAccountError(final ClientException cex) {
        // Clears the guard. A server error shows the processing dialog and stays on this screen.
        // Any other error still opens the done screen. Both cases report the error as handled.
        paymentInProgress = false;
        if (ErrorCodes.isServerError(cex.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.title_server_processing_error), getString(R.string.description_server_processing_error));

            return true;
        } else {
            openDoneScreen();
        }
        return true;
    }

    @Override
    public final void onReplacementRequested(int which) {
        // 1 and 2 match the ids that the cancel dialog passes for its stay and leave buttons.
        // Option 1 submits a draft with a fresh UUID, and its instant flag is sent as "true" or
        // "false" text. Option 2 closes with RESULT_OK.
        switch (which) {
            case 1:
                CreditTransferDraftLoader creditTransferDraftLoader = new CreditTransferDraftLoader();
                creditTransferDraftLoader.withTransferArguments(UUID.randomUUID().toString(), order.getCreditor(), order.getDebtor(), order.getCreditorAccount(), order.getAccount().getAccountNumber(), order.getPurpose(), order.getPurposeCode(), Boolean.toString(order.getInstant() != null && order.getInstant()), order.getPaymentType(), order.getDebtorReference(), order.getReferenceNumber(), new CurrencyTN(order.getCurrency(), order.getAmount()), FormatHelper.toCalendar(order.getExecutionDate()), order.getReferenceModel(), order.getDebtorReferenceModel(), "", "", new GeolocationTN(null, null, null));
                creditTransferDraftLoader.enablePrehandle(false);
                creditTransferDraftLoader.execute(getSupportFragmentManager());
                break;
            case 2:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean handleAccountDetailsError(ClientException cex) {
        // Only server errors are handled here, by showing the processing dialog and returning
        // true. Any other error returns false.
        if (ErrorCodes.isServerError(cex.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.title_server_processing_error), getString(R.string.description_server_processing_error));

            return true;
        }
        return false;
    }

    @Override
    public final void onCommunicationInitiated(String response) {
        // Runs once the notification request has gone out, and continues the template chain to the
        // account reload.
        sendPaymentRequest();
    }

    @Override
    public final boolean onInitiateCommunicationError(final ClientException cex) {
        // When the notification request fails, the guard is cleared and no account reload is
        // started. Server errors show the processing dialog and return true; others return false.
        paymentInProgress = false;
        if (ErrorCodes.isServerError(cex.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.title_server_processing_error), getString(R.string.description_server_processing_error));

            return true;
        }

        return false;
    }

    private void openDoneScreen() {
        // RESULT_OK is set for this screen's caller before the done screen starts, and this screen
        // then finishes.
        setResult(RESULT_OK);

        Intent doneActivityIntent = new Intent(this,
                DomesticPaymentDoneActivity.class);
        // Forwards the order, every flag read in initViews and the stored transfer id, under the
        // same keys this screen reads.
        doneActivityIntent.putExtra("paymentOrder", order);
        doneActivityIntent.putExtra("selectedAccPos", selectedAccountPos);
        doneActivityIntent.putExtra("rs.brarilor.EXTRA_TRANSFER_ID", transferId);
        doneActivityIntent.putExtra("extra_entity_payment", entityPayment);
        doneActivityIntent.putExtra("rs.brarilor.EXTRA_TRUSTED_BENEFICIARY", trustedBeneficiary);
        doneActivityIntent.putExtra("isImmediate", immediate);
        doneActivityIntent.putExtra("isPaymentFromCL", isPaymentFromCreditLine);

        startActivityForResult(doneActivityIntent, 0);
        finish();
    }

    @Override
    public final boolean onPaymentError(ClientException cex) {
        // Clearing the guard and re-enabling the button lets the user confirm again after any
        // payment error.
        paymentInProgress = false;
        findViewById(R.id.btn_confirm).setEnabled(true);

        // Each listed code shows its own text resource under the common transfer-error title. Code
        // 1000 opens a dialog with id 4, which onChoice handles. Server errors, and messages
        // containing "1/3", get the server processing dialog. Anything else gets the default text.
        // Every branch returns true.
        if (cex.getErrorCode() == 50005) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_50005_text));
        } else if (cex.getErrorCode() == 50008) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_50008_text));
        } else if (cex.getErrorCode() == 50009) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_50009_text));
        } else if (cex.getErrorCode() == 50023) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_50023_text));
        } else if (cex.getErrorCode() == 50025) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_50025_text));
        } else if (cex.getErrorCode() == 50027) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_50027_text));
        } else if (cex.getErrorCode() == 50028) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_50028_text));
        } else if (cex.getErrorCode() == 50029) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_50029_text));
        } else if (cex.getErrorCode() == 50030) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_50030_text));
        } else if (cex.getErrorCode() == 50031) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_50031_text));
        } else if (cex.getErrorCode() == 50116) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_50116_text));
        } else if (cex.getErrorCode() == 55632) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_55632_text));
        } else if (cex.getErrorCode() == 55648) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_55648_text));
        } else if (cex.getErrorCode() == 55657) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_55657_text));
        } else if (cex.getErrorCode() == 55658) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_55658_text));
        } else if (cex.getErrorCode() == 55673) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_55673_text));
        } else if (cex.getErrorCode() == 55674) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_55674_text));
        } else if (cex.getErrorCode() == 1000) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.domestic_transfer_error_error_incompatible_parameter_text), null, 4, "TelenorMenuActivity");
            return true;
        } else if (ErrorCodes.isServerError(cex.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.title_server_processing_error), getString(R.string.description_server_processing_error));
            return true;
        } else if (cex.getLocalizedMessage() != null && cex.getLocalizedMessage().contains("1/3")) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.title_server_processing_error), getString(R.string.description_server_processing_error));
            return true;
        } else {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.overall_data_transfer_error), getString(R.string.error_overall_data_transfer_default));
        }
        return true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_cancel:
                MessageChoiceDialog.show(getSupportFragmentManager(), getString(R.string.provide_payment_cancel_dialog_title), getString(R.string.provide_payment_cancel_dialog_msg), getString(R.string.provide_payment_cancel_dialog_stay), 1, getString(R.string.provide_payment_cancel_dialog_leave), 2, null);
                break;
            case R.id.btn_confirm:
                // The button is disabled before the guard check, so it stays disabled until an
                // error callback enables it again.
                findViewById(R.id.btn_confirm).setEnabled(false);

                if (!paymentInProgress) {
                    paymentInProgress = true;
                    PaymentLoader paymentLoader = new PaymentLoader();
                    // A null urgent flag is sent as "NORMAL". A paid draft's order carries the draft's
                    // id, which ends the draft; any other order a fresh UUID on every confirm.
                    paymentLoader.setPaymentParams(getIntent().getStringExtra("draftId") != null ? getIntent().getStringExtra("draftId") : UUID.randomUUID().toString(), order.getCreditor(), order.getDebtor(), order.getCreditorAccount(), order.getAccount().getAccountNumber(), order.getPurpose(), order.getPurposeCode(), order.getInstant() != null && order.getInstant() ? "URGT" : "NORMAL", order.getPaymentType(), order.getDebtorReference(), order.getReferenceNumber(), new CurrencyTN(order.getCurrency(), order.getAmount()), FormatHelper.toCalendar(order.getExecutionDate()), order.getReferenceModel(), order.getDebtorReferenceModel(), "", order.isSaveAsTemplate(), order.getNotificationEmail(), "", new GeolocationTN(null, null, null), false, null, null, null);
                    paymentLoader.enablePrehandle(false);
                    paymentLoader.execute(getSupportFragmentManager());
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears the guard each time the screen returns to the foreground.
        paymentInProgress = false;
    }

    @Override
    public final void refresh() {
        // Opens a dialog with id 3, which onChoice answers by closing with RESULT_OK.
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.refresh_info_reload_title), getString(R.string.refresh_info_reload_description), null, 3, "TelenorMenuActivity");
    }

    @Override
    protected final void onReset() {
        // nothing to do
    }

    /**
     * Read from the "isImmediate" extra. It selects the heading in initViews and is forwarded to
     * the done screen.
     */
    private boolean immediate = false;

    /**
     * Read from the "isPaymentFromCL" extra and only forwarded to the done screen.
     */
    private boolean isPaymentFromCreditLine = false;

}
