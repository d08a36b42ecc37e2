/*
 * Shows the bill-me-later confirmation screen for a card transaction and sends the order. On start
 * it requests the service fee. The fee result fills the fee views and, unless checkedOption is
 * set, asks for the expected installment amount, whose result fills the amount views. Tapping
 * confirm sends a transaction status request; the no-argument onResult then sends the
 * BillMeLaterLoader order, and its result opens BillMeLaterSuccessActivity. requestInProgress
 * blocks repeated confirms until an error handler or onResume clears it.
 */
package hr.telleza.android.jimba.telenor.transactions;

import androidx.core.app.ActivityCompat;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.IDataObject;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillMeExpectedInstallmentAmount;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillMeLaterErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillMeLaterLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BillMeLaterResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateServiceFeeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ExpectedInstallmentErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ExpectedInstallmentRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ExpectedInstallmentResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionStatusRequest;

public class BillMeLaterConfirmActivity extends TelenorActivity implements View.OnClickListener,
        TransactionErrorHandler, TransactionResultHandler, ServiceFeeErrorHandler, ServiceFeeResultHandler,
        BillMeLaterErrorHandler, BillMeLaterResultHandler,ExpectedInstallmentErrorHandler,
        ExpectedInstallmentResultHandler {

    /**
     * Read from EXTRA_TRANSACTION and dereferenced without null checks throughout, so the extra
     * must be present.
     */
    private ITransactionWrapper transaction;

    private AccountTN bmlAccount;
    protected IDataObject dataObject;
    /**
     * When true, the installment input and expected-amount rows are hidden, no
     * expected-installment request is made, and the installment count view is left untouched.
     */
    private boolean checkedOption;

    private FontTextView amountView;
    private FontTextView currencyView;
    private FontTextView feeAmountView;
    private FontTextView feeCurrencyView;
    private FontTextView calculatedFeeView;
    private FontTextView calculatedFeeCurrencyView;
    private FontTextView installmentsView;
    private FontTextView installmentAmountView;
    private FontTextView installmentCurrencyView;
    /**
     * Raw installment count from the intent; it may be null or empty, in which case the view shows
     * "0", and each request gets it through parseIntOrZero.
     */
    private String installmentsNumber;

    private final String revolvingTransactionType = "bill-me-later-revolving";
    private final String installmentTransactionType = "bill-me-later-installment";
    private final String billMeLaterTransactionType = "bill-me-later";
    /**
     * Passed on unchanged to the success screen; getStringExtra replaces the "" default with null
     * when the extra is absent.
     */
    private String transactionType = "";

    /**
     * While true, confirm clicks are ignored; it is cleared in the error handlers, and on resume once
     * no request of the confirmation is pending.
     */
    private boolean requestInProgress;
    /**
     * When true, the fee view shows 0 whatever charge the calculation returns, but still shows the
     * charge's currency code.
     */
    private boolean specialPricingIncluded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bml_confirm;
    }


    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.conversion_payment));

        Intent intent = getIntent();
        checkedOption = intent.getBooleanExtra("EXTRA_CHECKED_OPTION", false);
        transaction = intent.getParcelableExtra("EXTRA_TRANSACTION");

        // Kept only to forward to BillMeLaterSuccessActivity under the same key.
        dataObject = getIntent().getParcelableExtra("rs.brarilor.ACCOUNT");
        installmentsNumber = intent.getStringExtra("EXTRA_INSTALLMENTS_NUMBER");
        bmlAccount = intent.getParcelableExtra("EXTRA_CL_BML_ACCOUNT");
        transactionType = intent.getStringExtra("rs.brarilor.TRANSACTION_TYPE");
        specialPricingIncluded = intent.getBooleanExtra("SPECIAL_PRICING_INCLUDED", false);
        amountView = findViewById(R.id.tv_amount);
        currencyView = findViewById(R.id.tv_currency);
        feeAmountView = findViewById(R.id.tv_fee_amount);
        feeCurrencyView = findViewById(R.id.tv_fee_currency);
        calculatedFeeView = findViewById(R.id.tv_calculated_fee);
        calculatedFeeCurrencyView = findViewById(R.id.tv_calculated_fee_currency);
        installmentsView = findViewById(R.id.tv_installments_number);
        installmentAmountView = findViewById(R.id.tv_installment_amount);
        installmentCurrencyView = findViewById(R.id.tv_installment_currency);
        FontTextView checkedText = findViewById(R.id.tv_checked_option);

        // The settlement currency sets the option text. For "EUR" the text becomes
        // convert_by_request and the check icon is shown. For "RSD" the same text is set but the
        // icon is hidden. For a null or empty code the icon is hidden and the layout's text stays.
        if(transaction.getSettlementCurrency() != null &&
                transaction.getSettlementCurrency().getCode() != null &&
                !transaction.getSettlementCurrency().getCode().isEmpty() &&
                !transaction.getSettlementCurrency().getCode().equalsIgnoreCase("RSD")){
            checkedText.setText(getString(R.string.convert_by_request));
            findViewById(R.id.iv_checked_option).setVisibility(View.VISIBLE);
        }else{
            if(transaction.getSettlementCurrency() != null && transaction.getSettlementCurrency().getCode()  != null  && transaction.getSettlementCurrency().getCode().equalsIgnoreCase("RSD")){
                checkedText.setText(getString(R.string.convert_by_request));
            }
            findViewById(R.id.iv_checked_option).setVisibility(View.GONE);
        }
        // checkedOption overrides the text chosen above: the option text is hidden and the
        // installment rows are removed. Otherwise only a debit related card changes the title.
        if(checkedOption){
            checkedText.setVisibility(View.GONE);
            checkedText.setText(getString(R.string.installment_bankrate));
            findViewById(R.id.ll_input_installments_number).setVisibility(View.GONE);
            findViewById(R.id.ll_expected_amount).setVisibility(View.GONE);
            this.setTitle(getString(R.string.bill_me_later_payment));
        }else{
            if (transaction.getRelatedCard()!= null && transaction.getRelatedCard().getKind().toLowerCase().contains("debit"))
                setTitle(getString(R.string.bill_me_later_payment));
        }

        // The fee request below passes "" for a null IBAN and an empty CurrencyTN for a missing
        // transaction currency. The counterparty IBAN is sent without its dashes ("" when null),
        // and an empty creditor account number is sent as "" while any other is sent as null.
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.root_header_back_button).setOnClickListener(this);

        (new CalculateServiceFeeTask())
                .setParameters(
                        UserSession.requireSession().getProfile().getPartyId(),
                        transaction.getIban() == null ? "" : transaction.getIban(),
                        "bill-me-later",
                        "mobile",
                        transaction.getTransactionCurrency() == null ? new CurrencyTN() : transaction.getTransactionCurrency(),
                        transaction.getTerminalId(),
                        transaction.getReferenceText(),
                        transaction.getCreditor().getAccount().getAccountNumber().equals("") ? "" : null,
                        null,
                        transaction.getCounterpartyIban() == null ? "" : transaction.getCounterpartyIban().replace("-",""),
                        (byte) 0,
                        TelenorUtils.parseIntOrZero(installmentsNumber),
                        null,
                        null,
                        null)
                .execute(getSupportFragmentManager());

        TelenorUtils.applyWindowInsets(findViewById(R.id.main_content), this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on resume unless the check or the order sent is still pending, so confirm works
        // again after returning to this screen.
        requestInProgress = getSupportFragmentManager().findFragmentByTag(TransactionStatusRequest.class.getSimpleName()) != null
                || getSupportFragmentManager().findFragmentByTag(BillMeLaterLoader.class.getSimpleName()) != null;
    }

    /**
     * Fills the settlement and transaction amount views, falling back to 0.0 and "RSD" when a
     * currency object is null. It runs after the fee result when checkedOption is set, and after
     * the expected-installment result otherwise.
     */
    private void updateAmountViews() {

        amountView.setText(FormatHelper.formatAmount(transaction.getSettlementCurrency() == null ? 0.0: transaction.getSettlementCurrency().getAmount()));
        currencyView.setText(transaction.getSettlementCurrency() == null ? "RSD" : transaction.getSettlementCurrency().getCode());
        feeAmountView.setText(FormatHelper.formatAmount(transaction.getTransactionCurrency() != null ? transaction.getTransactionCurrency().getAmount() : 0.0));
        feeCurrencyView.setText(transaction.getTransactionCurrency() != null ? transaction.getTransactionCurrency().getCode() : "RSD");

        if(! checkedOption){
            if(!TextUtils.isEmpty(installmentsNumber))
                installmentsView.setText(installmentsNumber);
            else
                installmentsView.setText("0");
        }
    }

    /**
     * Picks the account number used by the status check, the order and the installment request: a
     * non-empty counterparty IBAN first, then the bill-me-later account's number, else "". For
     * example, an empty IBAN with account "123-45" gives "123-45"; only the installment request
     * strips it to "12345".
     */
    private String resolveAccountNumber() {
        String accNum;

        if (this.transaction.getCounterpartyIban() != null && this.transaction.getCounterpartyIban().length() > 0) {
            accNum = this.transaction.getCounterpartyIban();
        } else {
            if (bmlAccount != null && bmlAccount.getAccountNumber() != null) {
                accNum = bmlAccount.getAccountNumber();
            } else {
                accNum = "";
            }
        }
        return accNum;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root_header_back_button:
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.btn_confirm:
                // The flag is set before sending, so a second tap during the request is ignored.
                // On success it stays set until onResume finds no pending request.
                if (!requestInProgress) {
                    requestInProgress = true;
                    String accountNumber = resolveAccountNumber();
                    // The status sent is the transfer status code when present, otherwise the
                    // transaction's location; onResult() makes the same choice, so both requests
                    // agree.
                    TransactionStatusRequest taskObject = (new TransactionStatusRequest())
                            .setTransaction( transaction.getId(),transaction.getTransferStatus() != null ? transaction.getTransferStatus().getCode() : transaction.getLocation(), billMeLaterTransactionType, accountNumber,TelenorUtils.parseIntOrZero(installmentsNumber));
                    taskObject.setShowsDialog(false);
                    taskObject.execute(getSupportFragmentManager());
                }
                break;
        }
    }

    @Override
    public void onResult() {
        // Sends the order with the same id, status, type and account number as the confirm click's
        // status request. The loader takes the installment count before the account number, the
        // reverse of the status request's order.
        String accountNumber = resolveAccountNumber();
       BillMeLaterLoader task = (new BillMeLaterLoader()).setTransactionDetails(
                       transaction.getId(),
                        transaction.getTransferStatus() != null ? transaction.getTransferStatus().getCode() : transaction.getLocation(),
                        billMeLaterTransactionType,
                        TelenorUtils.parseIntOrZero(installmentsNumber),
                        accountNumber);
       task.setShowsDialog(false);
       task.execute(getSupportFragmentManager());
    }

    @Override
    public void onResult(ServiceFeeCalculationTN feeCalc) {
        // Expects the result to carry a non-null charge, since both fee views read it.
        calculatedFeeView.setText(FormatHelper.formatAmount(specialPricingIncluded ? Double.valueOf(0.0) : feeCalc.getCharge().getAmount()));
        calculatedFeeCurrencyView.setText(feeCalc.getCharge().getCode());

        // With checkedOption the amounts are shown now. Otherwise they wait for the
        // expected-installment result, which calls updateAmountViews itself.
        if(checkedOption){
            updateAmountViews();
        }else {
            // Dashes are removed from the account number only for this request.
            String accountNumber = resolveAccountNumber();
            (new ExpectedInstallmentRequest())
                    .setParams(
                            transaction.getId(),
                            accountNumber.replace("-", ""),
                            transaction.getSettlementCurrency(),
                            TelenorUtils.parseIntOrZero(installmentsNumber)).execute(getSupportFragmentManager());
        }
    }

    @Override
    public boolean handleError(ClientException e) {
        // Re-enables confirm, then shows the generic technical message for server errors and the
        // recalculation warning for any other error.
        requestInProgress = false;
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_service_not_available), getString(R.string.tech_error_message));
        } else {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.dialog_warning), getString(R.string.bml_recalculation_has_occured));
        }

        return true;
    }

    @Override
    public void onResult(BillMeExpectedInstallmentAmount amount) {

        // A null response or null amount object leaves the installment views unchanged. A null
        // inner amount shows "0,00" and a null code shows "RSD". The amount views are refreshed in
        // every case.
        if(amount != null && amount.getAmount() != null){
            CharSequence installmentAmount = amount.getAmount().getAmount() == null ? "0,00" : FormatHelper.formatAmount(amount.getAmount().getAmount());
            String installmentCurrency = amount.getAmount().getCode() == null ? "RSD" : amount.getAmount().getCode();
            installmentAmountView.setText(installmentAmount);
            installmentCurrencyView.setText(installmentCurrency);
        }
        updateAmountViews();

    }

    @Override
    public boolean onBillMeLaterValidationError(ClientException e) {
        // Re-enables confirm. Two specific error codes get their own messages. The rest follow
        // handleError's server/other split, except that non-server errors show the exception's
        // localized message.
        requestInProgress = false;
        if(e.getErrorCode().intValue() == 55679){
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.dialog_warning), getString(R.string.bml_lower_than_minimum_installment));
        }else if(e.getErrorCode().intValue() == 55637){
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.dialog_attention), getString(R.string.password_disabled_error));
        }
        else {
            if (ErrorCodes.isServerError(e.getErrorCode())) {
                MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_service_not_available), getString(R.string.tech_error_message));
            } else {
                MessageDialog.show(getSupportFragmentManager(), getString(R.string.dialog_warning), e.getLocalizedMessage());
            }
        }
        return true;
    }

    @Override
    public boolean onServiceFeeError(ClientException e) {
        // Shows a dialog and returns true only for server errors; other errors return false with
        // no dialog from this method. requestInProgress is left alone, since the confirm click
        // does not start the fee request.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_service_not_available), getString(R.string.tech_error_message));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void handleResult(CommandResultTN result) {
        // Forwards the transaction, option, account, type and data object under the keys
        // BillMeLaterSuccessActivity reads; this activity is not finished here.
        Intent intent = new Intent(BillMeLaterConfirmActivity.this, BillMeLaterSuccessActivity.class);
        intent.putExtra("EXTRA_TRANSACTION", transaction);
        intent.putExtra("EXTRA_CHECKED_OPTION", checkedOption);
        intent.putExtra("EXTRA_CL_BML_ACCOUNT", bmlAccount);
        intent.putExtra("rs.brarilor.TRANSACTION_TYPE",transactionType);
        intent.putExtra("rs.brarilor.ACCOUNT", dataObject);
        startActivity(intent);

    }
}
