/*
 * Collects a non-resident's payment, gets its fee and hands it on for confirmation. initViews
 * binds the views and fills them, either from an order carried by the intent or from a draft whose
 * load result fills them later; it also starts the purpose-code and beneficiary loads, whose
 * callbacks fill the purpose spinner and the beneficiary suggestions. The next button runs next(),
 * which checks the required fields, stores the built order and the confirmation intent in fields,
 * and starts the fee calculation. The fee callback reads those two fields, adds the charge and
 * opens the confirmation screen, so it depends on next() having run first; a RESULT_OK from that
 * screen closes this one.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.fcy.ConfirmFCYPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.fcy.FCYPaymentForm;
import hr.telleza.android.jimba.telenor.payments.model.FCYPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.transactions.CreditType;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.DateEditPicker;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BeneficiaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderAddressInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCrossborderTransferNewTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderStatisticsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.Postal_AddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PurposeCodeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateServiceFeeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentOrderDraftLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentOrderDraftResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PersonalBeneficiariesRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PersonalBeneficiariesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PurposeCodesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PurposeCodesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeResultHandler;

import java.util.ArrayList;
import java.util.Date;

/**
 * Domestic payment form of a non-resident individual: the order is built as a foreign-currency
 * order (creditor, bank, amount, purpose code, date), its fee asked of the bank, and confirmed and sent by
 * ConfirmFCYPaymentActivity. Beneficiaries and banks are picked from search lists; what the caller
 * hands over (FCYPaymentForm: an order, a transaction to repeat, a template or beneficiary, a
 * draft) fills the form.
 */
public class DomesticPaymentNonResidentsActivity extends TelenorMenuActivity implements View.OnClickListener,
        PurposeCodesResultHandler, PersonalBeneficiariesResultHandler, PaymentOrderDraftResultListener,
        ServiceFeeResultHandler {

    /**
     * Holds the typed beneficiary name, which becomes the creditor's name in next(). Choosing a
     * suggestion is handled by the BeneficiarySelectListener set in initViews.
     */
    public AutoCompleteTextView beneficiaryInput;
    /**
     * Bound to the nr_creditor_address view. fillFromOrder writes the creditor's address here, and
     * next() reads it back as the second CreditorTN argument.
     */
    public LabelEditText creditorNameField;
    /**
     * Bound to nr_creditor_city. It receives the creditor's city and gives it back as the third
     * CreditorTN argument.
     */
    public LabelEditText creditorAddressField;
    /**
     * Bound to nr_creditor_account. Its text is the order's settlement account and must be
     * non-empty before next() builds anything.
     */
    public LabelEditText descriptionField;
    /**
     * Bound to nr_bank_search, which setupBankSearch wires to the bank search. Its text is the
     * second PaymentOrderBankInfoTN argument.
     */
    public LabelEditText bankNameField;
    /**
     * Bound to nr_bank_name. Its text is the first PaymentOrderBankInfoTN argument.
     */
    public LabelEditText bankCodeField;
    public LabelEditText addressField;
    public LabelEditText countryField;
    /**
     * A plain string, not a view. next() puts it into the bank address as the city, and this class
     * itself never assigns it.
     */
    public String cityField;
    public DateEditPicker dateField;
    /**
     * Set to today's date by setToday at start. next() uses it as the due date when the picker
     * returns no date.
     */
    public Date selectedDate;
    public LinearLayout attachmentsContainer;
    /**
     * A raw list of Uri values, kept in the same order as the rows of attachmentsContainer.
     * onClick removes from both by the row's position, and next() copies the list into the order
     * and sends each URI's last path segment as a document name.
     */
    public final ArrayList attachmentUris = new ArrayList();

    private Spinner accountSpinner;
    private Spinner purposeSpinner;
    private EditText amountEdit;
    private EditText currencyEdit;
    private LabelEditText noteField;
    /**
     * The accounts shown in accountSpinner, in spinner order, so the selected position indexes
     * this list in next(). An empty list stops next() at its check.
     */
    private ArrayList accounts;
    /**
     * Replaced by each purpose-code result; it backs the purpose spinner's adapter.
     */
    private ArrayList purposeCodes = new ArrayList();
    /**
     * Built by next() and completed by the fee result; it is null until next() has run.
     */
    private FCYPaymentOrder order;
    /**
     * Prepared by next(); the fee result adds the order to it as an extra and starts it.
     */
    private Intent confirmIntent;

    @Override
    protected final int getLayoutId() {
        return R.layout.domestic_payment_non_residents_activity;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        accountSpinner = (Spinner) findViewById(R.id.nr_account);
        beneficiaryInput = (AutoCompleteTextView) findViewById(R.id.nr_beneficiary);
        creditorNameField = (LabelEditText) findViewById(R.id.nr_creditor_address);
        creditorAddressField = (LabelEditText) findViewById(R.id.nr_creditor_city);
        descriptionField = (LabelEditText) findViewById(R.id.nr_creditor_account);
        bankNameField = (LabelEditText) findViewById(R.id.nr_bank_search);
        bankCodeField = (LabelEditText) findViewById(R.id.nr_bank_name);
        addressField = (LabelEditText) findViewById(R.id.nr_bank_address);
        countryField = (LabelEditText) findViewById(R.id.nr_bank_country);
        amountEdit = (EditText) findViewById(R.id.nr_amount);
        currencyEdit = (EditText) findViewById(R.id.nr_currency);
        purposeSpinner = (Spinner) findViewById(R.id.nr_purpose);
        noteField = (LabelEditText) findViewById(R.id.nr_note);
        dateField = (DateEditPicker) findViewById(R.id.nr_date);
        attachmentsContainer = (LinearLayout) findViewById(R.id.nr_attachments);

        // This must run before fillFromOrder, which selects an account in this spinner by its
        // number.
        accounts = FCYPaymentForm.setupAccounts(this, accountSpinner);

        beneficiaryInput.setOnItemClickListener(new BeneficiarySelectListener(this));
        FCYPaymentForm.setupBankSearch(this, bankNameField, new BankSelectListener(this), new NonResidentsTextWatcher(this));

        // Sets the picker to today and keeps that date as the fallback due date.
        selectedDate = FCYPaymentForm.setToday(dateField);
        dateField.pickListener = new NonResidentsDateListener(this);

        findViewById(R.id.nr_next).setOnClickListener(this);

        // An order, a transaction to repeat or a template or beneficiary to pay fills the form; a
        // draft is loaded first (onResult of the draft).
        FCYPaymentOrder order = FCYPaymentForm.orderFrom(getIntent());
        // This local variable shadows the order field, which stays null here. Only next() turns
        // the filled form into the field's order.
        if (order != null) {
            fillFromOrder(order);
        } else if (getIntent().hasExtra("EXTRA_TRANSACTION_IDENTIFICATION")) {
            // sent, the draft's order is modified: the bank ends the draft
            getIntent().putExtra("reference_id", getIntent().getStringExtra("EXTRA_TRANSACTION_IDENTIFICATION"))
                    .putExtra("EXTRA_REPEAT_TRANSACTION_STATUS", "modification");
            // The same identification is now also stored as reference_id. next() forwards
            // reference_id and the modification status from this intent to the confirmation
            // screen.
            new PaymentOrderDraftLoader().setTransferParams(getIntent().getStringExtra("EXTRA_TRANSACTION_IDENTIFICATION"), "")
                    .execute(getSupportFragmentManager());
        }

        // Purpose codes load without a progress dialog. Until onResult(ReducedResultHolderTN)
        // arrives the purpose spinner is empty, and next() sends a null purpose code.
        PurposeCodesLoader loader = new PurposeCodesLoader();
        loader.setParameters(null, Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(1), null,
                Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(50), Integer.valueOf(1), null, null);
        loader.setShowsDialog(false);
        loader.execute(getSupportFragmentManager());

        // Beneficiaries also load in the background. Their result only feeds the suggestion list,
        // so typing a name works without it.
        PersonalBeneficiariesRequest request = new PersonalBeneficiariesRequest();
        request.setParameters("", "", Integer.valueOf(70), Integer.valueOf(1), "", "");
        request.setShowsDialog(false);
        request.execute(getSupportFragmentManager());
    }

    /**
     * Copies what the order has into the form and skips each part that is null. For example, an
     * amount of 150.0 with code EUR gives "150.0" and "EUR", while a currency without an amount
     * leaves both fields unchanged.
     */
    private void fillFromOrder(FCYPaymentOrder order) {
        if (order.getCreditor() != null) {
            beneficiaryInput.setText(order.getCreditor().getName());
            creditorNameField.setText(order.getCreditor().getAddress());
            creditorAddressField.setText(order.getCreditor().getCity());
        }
        descriptionField.setText(order.getSettlementAccount());
        if (order.getCurrency() != null && order.getCurrency().getAmount() != null) {
            amountEdit.setText(String.valueOf(order.getCurrency().getAmount()));
            currencyEdit.setText(order.getCurrency().getCode());
        }
        if (order.getStatistics() != null) {
            noteField.setText(order.getStatistics().getTransactionDescription());
        }
        if (order.getAccount() != null) {
            // Selects the spinner entry whose account number matches, through FCYPaymentForm.
            FCYPaymentForm.selectAccount(accountSpinner, accounts, order.getAccount().getAccountNumber());
        }
    }

    @Override
    public final void onResult(PaymentOrderDraftCrossborderTransferNewTN draft) {
        // A null draft leaves the form as it is.
        if (draft != null) {
            fillFromOrder(FCYPaymentForm.orderFrom(draft));
        }
    }

    @Override
    public final void onPersonalBeneficiariesLoaded(ResultHolderTN result) {
        // The input gets an adapter even for a null result, an empty one in that case. Each
        // BeneficiaryTN is wrapped as a BeneficiaryListItem for the filterable list.
        FilterableAdapter adapter = new FilterableAdapter(new ItemAdapter(this));
        if (result != null) {
            for (BeneficiaryTN beneficiary : TelenorUtils.<BeneficiaryTN>toArrayList(result.getItems())) {
                adapter.addItem(new BeneficiaryListItem(beneficiary));
            }
        }
        beneficiaryInput.setAdapter(adapter);
    }

    @Override
    public final void onResult(ReducedResultHolderTN result) {
        // A null result gives an empty list, so the spinner has no selected item and next() uses a
        // null purpose code.
        purposeCodes = result != null ? TelenorUtils.toArrayList(result.getItems()) : new ArrayList();
        purposeSpinner.setAdapter(new PurposeCodeAdapter(this, R.layout.monthly_transactions_fragment_2, purposeCodes));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nr_next) {
            next();
        } else if (v.getTag() instanceof Integer) {
            // Delete button of an attachment row: the row's position in the container is its URI's index.
            int index = attachmentsContainer.indexOfChild((View) v.getParent());
            // The bounds check leaves the list unchanged when the row is not found (-1) or lies
            // past the list's end. Because index is an int, remove(int) drops by position, not by
            // value, and the row view is removed in every case.
            if (index >= 0 && index < attachmentUris.size()) {
                attachmentUris.remove(index);
            }
            attachmentsContainer.removeView((View) v.getParent());
        }
    }

    private void next() {
        Double amount;
        try {
            // Accepts a decimal comma: "12,50" becomes "12.50" and parses to 12.5. Text that still
            // fails to parse leaves amount null, which the check below rejects.
            amount = Double.valueOf(amountEdit.getText().toString().replace(',', '.'));
        } catch (NumberFormatException e) {
            amount = null;
        }
        // Every field here is required: an account, a beneficiary name, the settlement account, an
        // amount above zero and a currency. For example, "0" or "-5" fails the amount test, and
        // any miss shows one message and builds nothing.
        if (accounts.isEmpty() || beneficiaryInput.getText().length() == 0 || descriptionField.getTextLength() == 0
                || amount == null || amount.doubleValue() <= 0 || currencyEdit.getText().length() == 0) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.order_foreign_payment),
                    getString(R.string.fcy_new_payment_required));
            return;
        }
        // Normalised before use, so " eur " becomes "EUR".
        String currency = currencyEdit.getText().toString().trim().toUpperCase();
        // The selected item is a PurposeCodeTN from the spinner's adapter; with no selection the
        // code stays null.
        String purposeCode = purposeSpinner.getSelectedItem() != null ? ((PurposeCodeTN) purposeSpinner.getSelectedItem()).getCode() : null;

        order = new FCYPaymentOrder();
        // The spinner position indexes accounts, which the check above has shown to be non-empty.
        order.setAccount((AccountTN) accounts.get(accountSpinner.getSelectedItemPosition()));
        IndividualProfileTN profile = UserSession.requireSession().getProfile();
        Postal_AddressTN userAddress = TelenorUtils.getUserAddress();
        // Each debtor field falls back to null when the session has no profile or no user address.
        // The country is the literal "RS", as for the creditor.
        order.setDebtor(new DebtorTN(profile != null ? profile.getFullName() : null,
                userAddress != null ? FormatHelper.formatAddress(userAddress) : null,
                userAddress != null ? userAddress.getLocalityName() : null, "RS"));
        // The creditor takes the typed beneficiary name, followed by the texts of
        // creditorNameField and creditorAddressField.
        order.setCreditor(new CreditorTN(beneficiaryInput.getText().toString(), creditorNameField.getTextString(),
                creditorAddressField.getTextString(), "RS"));
        order.setSettlementAccount(descriptionField.getTextString());
        order.setCurrency(new CurrencyTN(currency, amount));
        // The bank's address combines the address and country fields with cityField.
        order.setBankInfo(new PaymentOrderBankInfoTN(bankCodeField.getTextString(), bankNameField.getTextString(),
                new PaymentOrderAddressInfoTN(addressField.getTextString(), cityField, null, countryField.getTextString(), null)));
        order.setExpress(false);
        order.setUrgent(Boolean.FALSE);
        order.setPurposeCode(purposeCode);
        order.setPurpose(purposeCode);
        // The statistics reuse the order's currency and the purpose code parsed as an Integer, and
        // they take the note's text twice.
        order.setStatistics(new PaymentOrderStatisticsTN(null, null, order.getCurrency(), null, null,
                purposeCode != null ? Integer.valueOf(purposeCode) : null, noteField.getTextString(), noteField.getTextString()));
        // Stores a copy, so deleting an attachment row later does not change the order built here.
        order.setUris(new ArrayList(attachmentUris));
        // Falls back to the date kept at start when the picker holds no date.
        order.setDueDate(FormatHelper.formatDate(dateField.getDate() != null ? dateField.getDate() : selectedDate));

        ArrayList names = new ArrayList();
        for (Object uri : attachmentUris) {
            // Each document name is the URI's last path segment; for example, a URI ending in
            // /docs/invoice.pdf gives "invoice.pdf".
            names.add(((Uri) uri).getLastPathSegment());
        }
        // Carries over reference_id, the repeat status, the transaction-details flag and the
        // transaction type from this screen's intent. This lets a draft loaded in initViews keep
        // its identification through confirmation.
        confirmIntent = new Intent(this, ConfirmFCYPaymentActivity.class)
                .putExtra("rs.brarilor.EXTRA_COUNTRY_CODE", countryField.getTextString())
                .putExtra("rs.brarilor.EXTRA_PURPOSE_CODE", purposeCode)
                .putStringArrayListExtra("rs.brarilor.EXTRA_PAYMENT_ORDER_DOCUMENTS_NAMES", names)
                .putExtra("rs.brarilor.TASK_REPEAT_PAYMENT", 20)
                .putExtra("reference_id", getIntent().getStringExtra("reference_id"))
                .putExtra("EXTRA_REPEAT_TRANSACTION_STATUS", getIntent().getStringExtra("EXTRA_REPEAT_TRANSACTION_STATUS"))
                .putExtra("FROM_TRANSACTION_DETAILS", getIntent().getBooleanExtra("FROM_TRANSACTION_DETAILS", false))
                .putExtra("rs.brarilor.TRANSACTION_TYPE", getIntent().getStringExtra("rs.brarilor.TRANSACTION_TYPE"));
        // the bank's fee for the payment, as the domestic form asks it; onResult opens the confirmation
        CalculateServiceFeeTask task = new CalculateServiceFeeTask();
        // The debtor account number is sent without hyphens, so "160-123-45" becomes "16012345".
        // The SWIFT code is read from the bank info set just above.
        task.setParameters(profile != null ? profile.getPartyId() : null, order.getSettlementAccount(),
                CreditType.CREDIT_NONRESIDENT.toString(), "mobile", order.getCurrency(), null, purposeCode,
                countryField.getTextString(), order.getBankInfo().getSwiftCode(),
                order.getAccount().getAccountNumber().replace("-", ""), Byte.valueOf((byte) 0), Integer.valueOf(0),
                null, null, null);
        // No progress dialog is shown; the result arrives in onResult(ServiceFeeCalculationTN).
        task.setShowsDialog(false);
        task.execute(getSupportFragmentManager());
    }

    @Override
    public final void onResult(ServiceFeeCalculationTN fee) {
        // Uses order and confirmIntent from the latest next(). The charge is stored as the order's
        // fee currency before the order is attached to the intent.
        order.setFeeCurrency(fee.getCharge());
        // Request code 0; the outcome comes back through onActivityResult.
        startActivityForResult(confirmIntent.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", order), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from any request ends this screen, so a confirmed payment closes the form.
        // Any other result keeps the form open for editing.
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
