/*
 * Shows the details of a saved domestic payment draft as a list and handles the actions offered
 * under it. initViews either calls the inherited refresh() for a cleared transaction or fetches
 * the draft through TransferDraftLoader. onTransferPictureLoaded and handleResult fill draftId and
 * draft, and every path ends in showDetails. showDetails rebuilds the adapter rows from the
 * transaction plus whatever draft data has arrived, and attaches the action footer once.
 * onValueSubmitted sends a CreatePaymentOrderTask built from the transaction and keeps the entered
 * reference for onResult's confirmation, while setEmail sends the payment-order report through
 * CommunicationLoader.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.standingorders.NewStandingOrderActivity;
import hr.telleza.android.jimba.telenor.payments.templates.PaymentType;
import hr.telleza.android.jimba.telenor.transactions.wrappers.DraftTransactionWrapper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.payments.PaymentReportXml;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontButton;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreatePaymentOrderTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DraftResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferDraftLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactPreferenceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorBankTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCreditTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PostalAddressTN;

import java.util.ArrayList;
import java.util.UUID;

/**
 * transaction, adapter, listView, geolocation and referenceNumber come from
 * TransactionDetailsMainActivity. The two fields declared here are filled by callbacks and may
 * still be null when showDetails runs.
 */
public class DraftsDetailsActivity extends TransactionDetailsMainActivity implements DraftResultHandler {

    /**
     * Set only by handleResult. While it is null, the purpose-code and creditor-reference rows are
     * left out of the list.
     */
    private PaymentOrderDraftCreditTransferTN draft;
    /**
     * Picture reference passed to onTransferPictureLoaded. It is used both for the purpose-row
     * thumbnail and by onDocumentReady to open the full picture.
     */
    private String draftId;

    /**
     * Asks for the draft of this transaction id with an empty second argument. The
     * DraftResultHandler callbacks of this activity receive the outcome: handleResult on success,
     * onTransferPictureError on failure.
     */
    private void loadDetails() {
        new TransferDraftLoader()
                        .withTransfer(transaction.getId(), "")
                        .execute(getSupportFragmentManager());
    }

    /**
     * Rebuilds the whole list on every call, so it can run again after each callback. A row is
     * added only when its source value is present, so a missing field or an unloaded draft drops
     * the row instead of showing a blank one.
     */
    private void showDetails() {
        Bitmap picture = null;
        if (draftId != null) {
            int dimen = getResources().getDimensionPixelSize(R.dimen.offer_contract_fragment_dimen);
            picture = TelenorUtils.loadScaledBitmap(draftId, dimen);
        }
        // Prefers the code of the transfer status object and falls back to the transaction's plain
        // status code only when that object is absent.
        String status;
        if (transaction.getTransferStatus() != null) {
            status = transaction.getTransferStatus().getCode();
        } else {
            status = transaction.getStatusCode();
        }
        // Change notifications are paused while clearing and adding, so the list redraws once, at
        // notifyDataSetChanged, instead of once per row.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        if(transaction.getPurpose() != null && transaction.getPurpose().length() > 0) {
            adapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_purpose), transaction.getPurpose(), picture, 0, 0));
        }
        // The amount row needs both the amount and the currency code; the formatted amount is
        // shown with the code beside it.
        if(transaction.getBillingCurrency() != null && transaction.getBillingCurrency().getAmount() != null && transaction.getBillingCurrency().getCode() != null){
        adapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_amount), FormatHelper.formatAmount((Number) transaction
                        .getBillingCurrency().getAmount()).toString(), transaction.getBillingCurrency().getCode(), 3, 1));
        }
        if(transaction.getId() != null && transaction.getId().length() > 0) {
            adapter.addItem(new TransactionListItem(getString(R.string.drafts_details_activity_transaction_identification), transaction.getId(), -1, -1));
        }
        if(transaction.getBookingDate() != null) {
            adapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_booking_date), FormatHelper.formatBelgradeDate(transaction
                            .getBookingDate()), -1, 2));
        }
        if(transaction.getCounterpartyIban() != null && transaction.getCounterpartyIban().length() > 0) {
            adapter.addItem(new TransactionListItem(getString(R.string.drafts_details_activity_debtor_account), FormatHelper.formatAccountNumber(getApplicationContext(), transaction.getCounterpartyIban()), 1, 3));
        }
        if(transaction.getDebtor() != null && transaction.getDebtor().getName() != null && transaction.getDebtor().getName().length() > 0) {
            adapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_full_name), transaction.getDebtor().getName(), -1, 4));
        }
        if(status != null && status.length() > 0) {
            adapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_text_6), TransactionStatusLabels.getStatusText(this, status), -1, 5));
        }
        // This row appears only after handleResult has delivered the draft.
        if(draft != null) {
            adapter.addItem(new TransactionListItem(getString(R.string.drafts_details_activity_purpose_code), draft.getPurposeCode(), -1, 6));
        }
        // The creditor row carries a second picture, loaded from the transaction note and scaled
        // to the same dimension as the purpose thumbnail.
        if(transaction.getCreditor() != null && transaction.getCreditor().getName() != null && transaction.getCreditor().getName().length() > 0) {
            adapter.addItem(new TransactionListItem(getString(R.string.drafts_details_activity_name), transaction.getCreditor().getName(),
                    transaction.getNote() != null ? TelenorUtils.loadScaledBitmap(transaction.getNote(), getResources().getDimensionPixelSize(R.dimen.offer_contract_fragment_dimen)) : null));
        }
        if(transaction.getIban() != null && transaction.getIban().length() > 0) {
            adapter.addItem(new TransactionListItem(getString(R.string.drafts_details_activity_creditor_account), FormatHelper.formatAccountNumber(getApplicationContext(), transaction.getIban()), -1, 8));
        }
        if(transaction.getCreditor() != null && transaction.getCreditor().getAddress() != null) {
            adapter.addItem(new TransactionListItem(getString(R.string.label_creditor_address), FormatHelper.formatAddress(transaction.getCreditor().getAddress(), true), -1, 9));
        }
        // The reference model and the reference are added together, and only once the draft
        // exists.
        if(draft != null){
            adapter.addItem(new TransactionListItem(getString(R.string.drafts_details_activity_creditor_reference_model), draft.getCreditorReferenceModel(), -1, 10));
            adapter.addItem(new TransactionListItem(getString(R.string.drafts_details_activity_creditor_reference), draft.getCreditorReference(), -1, 11));
        }
        if(geolocation != null && geolocation.getMappedAddress() != null && geolocation.getMappedAddress().length() > 0) {
            adapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_mapped_address), geolocation.getMappedAddress(), 2, 13));
        }
        adapter.notifyDataSetChanged();

        // Runs after the rows are built; addDetailsFooter returns early when a footer is already
        // attached.
        addDetailsFooter();

        // The adapter is attached on the first render only. Later renders reuse it and rely on
        // notifyDataSetChanged.
        if(listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected final void onDocumentReady() {
        // draftId is passed as is, so it is null until onTransferPictureLoaded has run.
        PictureDialog.showPicture(getSupportFragmentManager(), draftId);
    }

    @Override
    protected final void onSecondaryAction() {
        // Reopens the draft in DomesticPaymentActivity, wrapped as a transaction with the
        // transaction id as draftId. It then finishes, so this screen leaves the back stack.
        startActivity(new Intent(this, DomesticPaymentActivity.class)
                .putExtra("EXTRA_TRANSACTION", new DraftTransactionWrapper(draft)).putExtra("draftId", transaction.getId()));
        finish();
    }

    @Override
    protected final void onTertiaryAction() {
        // The standing-order screen gets tag 0 and the whole transaction; this screen stays open.
        startActivity(new Intent(this, NewStandingOrderActivity.class)
                .putExtra("STANDING_ORDER_TAG", 0)
                .putExtra("EXTRA_TRANSACTION", transaction));
    }

    @Override
    protected final void initViews(Bundle bundle) {
        // The inherited setup runs first so transaction exists before it is read. Only non-cleared
        // transactions load the draft here; onTransferPictureLoaded also calls loadDetails later.
        super.initViews(bundle);
        if (transaction.isCleared()) {
            refresh();
        } else {
            loadDetails();
        }
    }

    @Override
    public final void onResult(CommandResultTN result) {
        // Quotes referenceNumber, which onValueSubmitted stores before it sends the task, so the
        // message names the reference the user entered.
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.drafts_details_activity_text_2), getString(R.string.drafts_details_activity_text, referenceNumber),
                getString(R.string.permission_ok), 0, "TRANSACTION_DETAILS_MAIN", R.drawable.domestic_payment_activity_drawable);
    }

    @Override
    public final void handleResult(PaymentOrderDraftCreditTransferTN value) {
        draft = value;
        showDetails();
    }

    @Override
    public final void onTransferPictureLoaded(String value) {
        // The picture reference is stored and the transaction marked checked before the draft is
        // fetched, so the list rendered from handleResult already shows the thumbnail.
        draftId = value;
        transaction.markChecked(true);
        loadDetails();
    }

    @Override
    public final boolean onTransferPictureError(ClientException err) {
        // Only server errors get a dialog; other errors render silently.
        if (ErrorCodes.isServerError(err.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.service_error_title),
                    getString(R.string.service_error_message));
        }
        // Every error still renders the list from the transaction alone and returns true.
        showDetails();
        return true;
    }

    @Override
    public final void onValueSubmitted(String value) {
        // Stored first so that onResult can quote it when the task reports back.
        referenceNumber = value;
        PostalAddressTN creditorAddress = transaction.getCreditor() != null ? transaction.getCreditor().getAddress() : null;
        PostalAddressTN debitorAddress = transaction.getDebtor() != null ? transaction.getDebtor().getAddress() : null;
        // Each submission gets a fresh random UUID as its first argument, so repeated submissions
        // of the same draft carry different ids. Creditor and debtor are rebuilt from the
        // transaction's parties, with street and house number merged by joinStreet, and a missing
        // party or address gives null fields. The booking date fills both date arguments, and the
        // payment type is fixed to DOMESTIC_PAYMENT.
        CreatePaymentOrderTask task = new CreatePaymentOrderTask()
                .withArguments(
                        UUID.randomUUID().toString(),
                        value,
                        new CreditorTN(transaction.getCreditor() !=  null ? transaction.getCreditor().getName() : null,
                                creditorAddress != null ? joinStreet(creditorAddress.getStreetName(), creditorAddress.getNumber()) : null,
                                creditorAddress != null ? creditorAddress.getTown() : null,
                                creditorAddress != null ? creditorAddress.getCountryCode() : null),
                        new DebtorTN(transaction.getDebtor() != null ? transaction.getDebtor().getName() : null,
                                debitorAddress != null ? joinStreet(debitorAddress.getStreetName(), debitorAddress.getNumber()) : null,
                                debitorAddress != null ? debitorAddress.getTown() : null,
                                debitorAddress != null ? debitorAddress.getCountryCode() : null),
                        transaction.getIban(),
                        transaction.getCounterpartyIban(),
                        transaction.getPurpose(),
                        transaction.getReferenceText(),
                        transaction.getStatusCode(),
                        "",
                        transaction.getCounterpartyAddress(),
                        transaction.getPlace(),
                        new CreditorBankTN("", "", "", "", "", ""),
                        transaction.getBillingCurrency(),
                        transaction.getMerchantId(),
                        transaction.getCardholderName(),
                        transaction.getBookingDate(),
                        transaction.getBookingDate(),
                        PaymentType.DOMESTIC_PAYMENT.toString(),
                        "",
                        Boolean.FALSE,
                        "",
                        "",
                        transaction.getGeolocation(),
                        "0",
                        new ArrayList(),
                        new ArrayList(),
                        new ArrayList(),
                        null
                );
        task.execute(getSupportFragmentManager());
    }

    /**
     * Joins street and number with one space and drops whichever is null. For example, ("Main", 5)
     * gives "Main 5", (null, 5) gives "5", ("Main", null) gives "Main", and two nulls give null.
     * Object parameters let any field type be turned into text through toString.
     */
    private static String joinStreet(Object street, Object number) {
        if (street == null) {
            return number != null ? number.toString() : null;
        }
        return number != null ? street + " " + number : street.toString();
    }

    @Override
    public final void onReplacementRequested(int resourceId) {
    }



    /**
     * Sends the payment-order report to the given address: XML built from the transaction, in the
     * report language from TelenorUtils, through a "direct" contact. onCommunicationInitiated then
     * shows the confirmation.
     */
    @Override
    public final void setEmail(String email) {
        new CommunicationLoader().setCommunicationParams(
                new CorrespondenceContactTN("",
                        "direct",
                        email,
                        new ContactPreferenceTN(
                                TelenorUtils.getReportLanguage((Context) this),
                                new ArrayList<>(),
                                new ArrayList<>()
                        ),
                        ""
                ),
                "payment-order",
                PaymentReportXml.buildPaymentOrderXml(this, transaction, getString(R.string.drafts_details_activity_text_3)),
                "PaymentsOrderHtml",
                "email",
                "mobile",
                "",
                null
        ).execute(getSupportFragmentManager());
    }

    @Override
    public final void onCommunicationInitiated(String result) {
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.permission_title), getString(R.string.drafts_details_activity_text_5));
    }

    @Override
    protected final void addDetailsFooter() {
        // showDetails calls this on every render, so without this check each render would stack
        // another set of footer buttons.
        if (listView.getFooterViewsCount() > 0) return;

        // Inflated with the list as parent but not attached, so layout params resolve and
        // addFooterView does the attaching.
        View view = getLayoutInflater().inflate(R.layout.card_transaction_details_activity, listView, false);
        ((FontButton) view.findViewById(R.id.btnSecondaryAction)).setEnabled(true);
        ((FontButton) view.findViewById(R.id.btnSecondaryAction)).setOnClickListener(this);
        // btnRemoveDraft is relabelled and routed to this activity's click handling.
        final FontButton loadCorrespondenceButton = (FontButton) view.findViewById(R.id.btnRemoveDraft);
        loadCorrespondenceButton.setOnClickListener(this);
        loadCorrespondenceButton.setText(R.string.drafts_details_activity_text_4);
        ((FontButton) view.findViewById(R.id.card_transaction_details_activity_view_5)).setVisibility(View.GONE);
        ((FontButton) view.findViewById(R.id.email_button)).setVisibility(View.GONE);
        // This button is hidden, yet it still gets the click listener.
        FontButton emailButton = (FontButton) view.findViewById(R.id.card_transaction_details_activity_view_3);
        emailButton.setVisibility(View.GONE);
        emailButton.setOnClickListener(this);
        // The payment button is forced visible whatever the layout default is.
        view.findViewById(R.id.btnPayment).setVisibility(View.VISIBLE);
        ((FontButton) view.findViewById(R.id.btnPayment)).setOnClickListener(this);
        listView.addFooterView(view);

    }
}
