/*
 * Collects a foreign-currency payment and hands it to a confirmation screen in two asynchronous
 * steps. initViews wires the views and fills them from whatever order FCYPaymentForm finds in the
 * intent. When none is found, it starts a draft load whose result arrives in handleResult, and it
 * also loads purpose codes into the spinner through onResult. next() validates the fields, builds
 * the order and the confirmation intent into fields, then starts a fee calculation. The
 * confirmation starts only when onResult(ServiceFeeCalculationTN) arrives, so that callback
 * depends on next() having run first. A RESULT_OK from the confirmation closes this form too.
 */
package hr.telleza.android.jimba.telenor.payments.fcy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.PurposeCodeAdapter;
import hr.telleza.android.jimba.telenor.payments.model.FCYPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.transactions.CreditType;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.DateEditPicker;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderAddressInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCrossborderTransferNewTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderStatisticsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.Postal_AddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PurposeCodeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateServiceFeeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CrossborderDraftLoader2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CrossborderDraftResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PurposeCodesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PurposeCodesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeResultHandler;

import java.util.ArrayList;
import java.util.Date;

/**
 * Form of a new foreign-currency payment: paying account, beneficiary, beneficiary's bank (SWIFT
 * search), amount, purpose code and date. Next builds an FCYPaymentOrder, asks the bank its fee
 * and opens ConfirmFCYPaymentActivity, which sends it. What the caller hands over (FCYPaymentForm: an order,
 * a transaction to repeat, a template or beneficiary, a draft) fills the form.
 */
public class FCYNewPaymentActivity extends TelenorMenuActivity implements View.OnClickListener,
        PurposeCodesResultHandler, CrossborderDraftResultHandler, ServiceFeeResultHandler {

    public LabelEditText bankNameEdit;
    public LabelEditText swiftEdit;
    public LabelEditText bankAddressEdit;
    public LabelEditText addressEdit;
    public RadioGroup paymentTypeGroup;
    public TextView labelText;
    public DateEditPicker dateEditPicker;
    public LinearLayout attachmentsLayout;
    /**
     * Picked attachment URIs, kept in the same order as the rows in attachmentsLayout. onClick
     * removes a URI by its row's index, and next() copies the list into the order and sends each
     * URI's last path segment as a document name.
     */
    public final ArrayList attachmentUris = new ArrayList();
    /**
     * next() takes only this bank's city for the order's bank address and passes the whole object
     * to the confirmation. While it is null, the city goes as null.
     */
    public PaymentOrderBankTN paymentBank;
    /**
     * Comes from a prefilled order. onResult selects the matching spinner row, and next() uses the
     * code as purpose, purpose code, statistics code and fee parameter.
     */
    public String purposeCode;
    /**
     * next() falls back to this day when the picker holds no date.
     */
    public Date valueDate;

    private Spinner accountSpinner;
    private Spinner purposeSpinner;
    private LabelEditText nameEdit;
    private LabelEditText accountEdit;
    private LabelEditText creditorAddressEdit;
    private LabelEditText cityEdit;
    private LabelEditText countryEdit;
    private EditText amountEdit;
    private EditText currencyEdit;
    private LabelEditText noteEdit;
    private CompoundButton sharedCostsSwitch;
    /**
     * Same order as the spinner rows, so a spinner position is an index into this list.
     */
    private ArrayList accounts;
    private ArrayList purposeCodes = new ArrayList();
    /**
     * Built by next() and completed in the fee callback. Together with confirmIntent, it holds the
     * pending confirmation between those two calls.
     */
    private FCYPaymentOrder order;
    private Intent confirmIntent;

    /**
     * Copies the picked bank's SWIFT code into the bank search field; its city goes with the
     * order's bank address (paymentBank), not into the payee's city.
     */
    static void fillBankDetails(FCYNewPaymentActivity activity, PaymentOrderBankTN bank) {
        activity.bankNameEdit.setText(bank.getSwiftCode());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fcy_new_payment_activity;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.order_foreign_payment);
        accountSpinner = (Spinner) findViewById(R.id.fcy_account);
        nameEdit = (LabelEditText) findViewById(R.id.fcy_creditor_name);
        accountEdit = (LabelEditText) findViewById(R.id.fcy_creditor_account);
        creditorAddressEdit = (LabelEditText) findViewById(R.id.fcy_creditor_address);
        cityEdit = (LabelEditText) findViewById(R.id.fcy_creditor_city);
        countryEdit = (LabelEditText) findViewById(R.id.fcy_creditor_country);
        paymentTypeGroup = (RadioGroup) findViewById(R.id.fcy_payment_type);
        // The ids cross the names. bankNameEdit is the search field and holds the SWIFT code,
        // swiftEdit is the bank-name field, and addressEdit is the bank country. fillFromOrder and
        // next() both follow this pairing.
        bankNameEdit = (LabelEditText) findViewById(R.id.fcy_bank_search);
        swiftEdit = (LabelEditText) findViewById(R.id.fcy_bank_name);
        bankAddressEdit = (LabelEditText) findViewById(R.id.fcy_bank_address);
        addressEdit = (LabelEditText) findViewById(R.id.fcy_bank_country);
        amountEdit = (EditText) findViewById(R.id.fcy_amount);
        currencyEdit = (EditText) findViewById(R.id.fcy_currency);
        purposeSpinner = (Spinner) findViewById(R.id.fcy_purpose);
        labelText = (TextView) findViewById(R.id.fcy_documents_label);
        noteEdit = (LabelEditText) findViewById(R.id.fcy_note);
        sharedCostsSwitch = (CompoundButton) findViewById(R.id.fcy_shared_costs);
        dateEditPicker = (DateEditPicker) findViewById(R.id.fcy_date);
        attachmentsLayout = (LinearLayout) findViewById(R.id.fcy_attachments);

        // setupAccounts never returns null, so next() can test accounts.isEmpty().
        accounts = FCYPaymentForm.setupAccounts(this, accountSpinner);
        FCYPaymentForm.setupBankSearch(this, bankNameEdit, new BankItemClickListener(this), new PaymentTypeWatcher(this));
        purposeSpinner.setOnItemSelectedListener(new PurposeCodeSelectionListener(this));

        // The picker and valueDate start on the same day.
        valueDate = FCYPaymentForm.setToday(dateEditPicker);
        dateEditPicker.pickListener = new MinDateListener(this);

        findViewById(R.id.fcy_next).setOnClickListener(this);

        // An order, a transaction to repeat or a template or beneficiary to pay fills the form; a
        // draft is loaded first (handleResult).
        FCYPaymentOrder order = FCYPaymentForm.orderFrom(getIntent());
        // An order found in the intent wins. The draft load runs only when no order is found and
        // the transaction id extra is present; with neither, the form starts empty.
        if (order != null) {
            fillFromOrder(order);
        } else if (getIntent().hasExtra("EXTRA_TRANSACTION_IDENTIFICATION")) {
            // sent, the draft's order is modified: the bank ends the draft
            getIntent().putExtra("reference_id", getIntent().getStringExtra("EXTRA_TRANSACTION_IDENTIFICATION"))
                    .putExtra("EXTRA_REPEAT_TRANSACTION_STATUS", "modification");
            // The draft comes back in handleResult. The extras written just above stay on this
            // activity's intent, and next() forwards them to the confirmation.
            new CrossborderDraftLoader2().withTransfer(getIntent().getStringExtra("EXTRA_TRANSACTION_IDENTIFICATION"), "")
                    .execute(getSupportFragmentManager());
        }

        // Purpose codes load on every start, whichever prefill branch ran. The result arrives in
        // onResult(ReducedResultHolderTN).
        PurposeCodesLoader loader = new PurposeCodesLoader();
        loader.setParameters(null, Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), null,
                Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(50), Integer.valueOf(1), null, null);
        loader.setShowsDialog(false);
        loader.execute(getSupportFragmentManager());
    }

    /**
     * Copies only the parts the order has. A null creditor, bank info, currency or statistics
     * leaves those fields as they are. purposeCode is stored so onResult can select it once the
     * codes arrive.
     */
    private void fillFromOrder(FCYPaymentOrder order) {
        if (order.getCreditor() != null) {
            nameEdit.setText(order.getCreditor().getName());
            creditorAddressEdit.setText(order.getCreditor().getAddress());
            cityEdit.setText(order.getCreditor().getCity());
            countryEdit.setText(order.getCreditor().getCountryCode());
        }
        accountEdit.setText(order.getSettlementAccount());
        if (order.getBankInfo() != null) {
            swiftEdit.setText(order.getBankInfo().getBankName());
            bankNameEdit.setText(order.getBankInfo().getSwiftCode());
        }
        if (order.getCurrency() != null) {
            // Written by FormatHelper.formatAmount, in the form next() parses back into a number.
            amountEdit.setText(FormatHelper.formatAmount(order.getCurrency().getAmount()));
            currencyEdit.setText(order.getCurrency().getCode());
        }
        if (order.getStatistics() != null) {
            noteEdit.setText(order.getStatistics().getTransactionDescription());
        }
        // The order's express flag drives the shared-costs switch, and next() writes it back the
        // same way.
        sharedCostsSwitch.setChecked(order.getExpress());
        purposeCode = order.getPurposeCode();
        if (order.getAccount() != null) {
            // Moves the spinner only when the number matches a session account, ignoring hyphens.
            FCYPaymentForm.selectAccount(accountSpinner, accounts, order.getAccount().getAccountNumber());
        }
    }

    @Override
    public final void handleResult(PaymentOrderDraftCrossborderTransferNewTN draft) {
        // A null draft leaves the form blank.
        if (draft != null) {
            fillFromOrder(FCYPaymentForm.orderFrom(draft));
        }
    }

    @Override
    public final void onResult(ReducedResultHolderTN result) {
        // A null result gives an empty list, so the adapter is still set and the loop below does
        // nothing.
        purposeCodes = result != null ? TelenorUtils.toArrayList(result.getItems()) : new ArrayList();
        purposeSpinner.setAdapter(new PurposeCodeAdapter(this, R.layout.monthly_transactions_fragment_2, purposeCodes));
        // Every matching row is selected in turn, so the last match wins. A null purposeCode skips
        // the loop, and the spinner keeps its first row.
        for (int i = 0; purposeCode != null && i < purposeCodes.size(); i++) {
            if (purposeCode.equals(((PurposeCodeTN) purposeCodes.get(i)).getCode())) {
                purposeSpinner.setSelection(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Next goes to validation. Any other clicked view with an Integer tag is handled as an
        // attachment row's delete button.
        if (v.getId() == R.id.fcy_next) {
            next();
        } else if (v.getTag() instanceof Integer) {
            // Delete button of an attachment row: the row's position in the container is its URI's index.
            int index = attachmentsLayout.indexOfChild((View) v.getParent());
            // The bounds check keeps a row without a URI from throwing. The row itself is removed
            // from the layout either way.
            if (index >= 0 && index < attachmentUris.size()) {
                attachmentUris.remove(index);
            }
            attachmentsLayout.removeView((View) v.getParent());
        }
    }

    private void next() {
        Double amount = null;
        try {
            // When a comma is present, dots are dropped as thousands separators and the comma
            // becomes the decimal point: "1.305,00" becomes "1305,00", then "1305.00", then
            // 1305.0. "12.5" has no comma and parses as 12.5. Text that still fails to parse
            // leaves amount null, which the check below rejects.
            String text = amountEdit.getText().toString();
            // the app writes amounts as "1.305,00"; a typed one may hold a dot as its decimal point
            amount = Double.valueOf(text.contains(",") ? text.replace(".", "").replace(',', '.') : text);
        } catch (NumberFormatException e) {
            amount = null;
        }
        // All of these must hold before an order is built: an account to pay from, a payee name
        // and account, a positive amount and a currency. Every other field may stay empty.
        if (accounts.isEmpty() || nameEdit.getTextLength() == 0 || accountEdit.getTextLength() == 0
                || amount == null || amount.doubleValue() <= 0 || currencyEdit.getText().length() == 0) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.order_foreign_payment),
                    getString(R.string.fcy_new_payment_required));
            return;
        }
        // A spinner position indexes accounts, which is non-empty at this point.
        AccountTN account = (AccountTN) accounts.get(accountSpinner.getSelectedItemPosition());
        // For example, " eur" becomes "EUR".
        String currency = currencyEdit.getText().toString().trim().toUpperCase();

        order = new FCYPaymentOrder();
        order.setAccount(account);
        // The debtor's name and address come from the session profile and the user address. When
        // either is missing, its parts are null, and the country code is fixed.
        IndividualProfileTN profile = UserSession.requireSession().getProfile();
        Postal_AddressTN userAddress = TelenorUtils.getUserAddress();
        order.setDebtor(new DebtorTN(profile != null ? profile.getFullName() : null,
                userAddress != null ? FormatHelper.formatAddress(userAddress) : null,
                userAddress != null ? userAddress.getLocalityName() : null, "RS"));
        order.setCreditor(new CreditorTN(nameEdit.getTextString(), creditorAddressEdit.getTextString(),
                cityEdit.getTextString(), countryEdit.getTextString()));
        order.setSettlementAccount(accountEdit.getTextString());
        order.setCurrency(new CurrencyTN(currency, amount));
        // The bank name comes from swiftEdit and the SWIFT code from bankNameEdit, matching
        // fillFromOrder. The bank city comes only from paymentBank.
        order.setBankInfo(new PaymentOrderBankInfoTN(swiftEdit.getTextString(), bankNameEdit.getTextString(),
                new PaymentOrderAddressInfoTN(bankAddressEdit.getTextString(), paymentBank != null ? paymentBank.getBankCity() : null,
                        null, addressEdit.getTextString(), null)));
        order.setExpress(sharedCostsSwitch.isChecked());
        // Urgent is always false for this form.
        order.setUrgent(Boolean.FALSE);
        order.setPurposeCode(purposeCode);
        order.setPurpose(purposeCode);
        // purposeCode also goes into the statistics as an Integer, so "289" gives 289 and null
        // stays null. The note text fills both of the last two slots.
        order.setStatistics(new PaymentOrderStatisticsTN(null, null, order.getCurrency(), null, null,
                purposeCode != null ? Integer.valueOf(purposeCode) : null, noteEdit.getTextString(), noteEdit.getTextString()));
        // A copy, so deleting an attachment row afterwards does not change the order being
        // confirmed.
        order.setUris(new ArrayList(attachmentUris));
        // Uses the picked date, or valueDate when the picker has none.
        order.setDueDate(FormatHelper.formatDate(dateEditPicker.getDate() != null ? dateEditPicker.getDate() : valueDate));

        ArrayList names = new ArrayList();
        for (Object uri : attachmentUris) {
            names.add(((Uri) uri).getLastPathSegment());
        }
        // Built now but started only in the fee callback. Caller extras pass through:
        // TASK_REPEAT_PAYMENT defaults to 10 and FROM_TRANSACTION_DETAILS to false when absent.
        confirmIntent = new Intent(this, ConfirmFCYPaymentActivity.class)
                .putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER_BANK", paymentBank)
                .putExtra("rs.brarilor.EXTRA_COUNTRY_CODE", countryEdit.getTextString())
                .putExtra("rs.brarilor.EXTRA_PURPOSE_CODE", purposeCode)
                .putStringArrayListExtra("rs.brarilor.EXTRA_PAYMENT_ORDER_DOCUMENTS_NAMES", names)
                .putExtra("rs.brarilor.TASK_REPEAT_PAYMENT", getIntent().getIntExtra("rs.brarilor.TASK_REPEAT_PAYMENT", 10))
                .putExtra("reference_id", getIntent().getStringExtra("reference_id"))
                .putExtra("FROM_TRANSACTION_DETAILS", getIntent().getBooleanExtra("FROM_TRANSACTION_DETAILS", false))
                .putExtra("rs.brarilor.TRANSACTION_TYPE", getIntent().getStringExtra("rs.brarilor.TRANSACTION_TYPE"))
                .putExtra("EXTRA_REPEAT_TRANSACTION_STATUS", getIntent().getStringExtra("EXTRA_REPEAT_TRANSACTION_STATUS"));
        // the bank's fee for the payment, as the domestic form asks it; onResult opens the confirmation
        CalculateServiceFeeTask task = new CalculateServiceFeeTask();
        // The paying account number goes with hyphens removed, so "160-0000-12" becomes
        // "160000012". The SWIFT code is the one just taken from bankNameEdit.
        task.setParameters(profile != null ? profile.getPartyId() : null, order.getSettlementAccount(),
                CreditType.CROSSBORDER.toString(), "mobile", order.getCurrency(), null, purposeCode,
                countryEdit.getTextString(), order.getBankInfo().getSwiftCode(), account.getAccountNumber().replace("-", ""),
                Byte.valueOf((byte) 0), Integer.valueOf(0), null, null, null);
        task.setShowsDialog(false);
        task.execute(getSupportFragmentManager());
    }

    @Override
    public final void onResult(ServiceFeeCalculationTN fee) {
        // The charge is stored on the order before the order is put into the intent, so the
        // confirmation receives it.
        order.setFeeCurrency(fee.getCharge());
        startActivityForResult(confirmIntent.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", order), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK closes the form; any other result returns to it with all fields kept.
        // requestCode is not checked.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected final void onReset() {
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }
}
