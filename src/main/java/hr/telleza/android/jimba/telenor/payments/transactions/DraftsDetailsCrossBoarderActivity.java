/*
 * Shows the details of a saved cross-border or non-resident payment draft and handles the actions
 * and pickers reached from it. initViews reads the draft type from the transaction comment.
 * loadDetailsByType uses that type to choose PaymentOrderDraftLoader for non-resident credits or
 * CrossborderDraftLoader2 otherwise. handleResult and onResult(draft) both store the draft and
 * call showDetails, and showDetails and addDetailsFooter read the draft directly, so they depend
 * on one of those callbacks having run. onItemClick and onActivityResult form request/response
 * pairs: request 0 attaches a gallery picture and request 1 a map location, each passed on through
 * submitLocation.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.myaccounts.AccountDetailsActivity;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentNonResidentsActivity;
import hr.telleza.android.jimba.telenor.payments.fcy.FCYNewPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.templates.PaymentType;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontButton;
import hr.fenlevik.mobile.smap.json.JsonStreamWriter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreatePaymentOrderTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CrossborderDraftLoader2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CrossborderDraftResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentOrderDraftLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentOrderDraftResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorBankTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCrossborderTransferNewTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderStatisticsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PostalAddressTN;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Both draft callbacks are implemented because the loader chosen by draftType differs.
 * transaction, adapter, listView, geolocation, emailButton and referenceNumber are inherited from
 * TransactionDetailsMainActivity.
 */
public class DraftsDetailsCrossBoarderActivity extends TransactionDetailsMainActivity implements CrossborderDraftResultHandler,
        PaymentOrderDraftResultListener{

	/**
	 * Set by either draft callback. showDetails reads its order statistics and addDetailsFooter
	 * its swift flag.
	 */
	private PaymentOrderDraftCrossborderTransferNewTN draft;
    /**
     * Copied from transaction.getComment() in initViews. It is matched against
     * CreditType.CREDIT_NONRESIDENT to choose both the loader and the edit screen.
     */
    private String draftType;
    /**
     * Picture reference from onTransferPictureLoaded. It may be the literal string "null", and
     * onDocumentReady passes it on unchanged.
     */
    private String draftId;

    /**
     * Non-resident drafts go to PaymentOrderDraftLoader; every other type goes to
     * CrossborderDraftLoader2.
     */
    private void loadDetailsByType() {
        if(CreditType.CREDIT_NONRESIDENT.matches(draftType)) {
            loadNonResidentDetails();
        } else {
            loadStandardDetails();
        }
    }

    private void loadStandardDetails() {
        new CrossborderDraftLoader2()
                .withTransfer(transaction.getId(), "")
                .execute(getSupportFragmentManager());
    }

    private void loadNonResidentDetails() {
        new PaymentOrderDraftLoader().setTransferParams(
                transaction.getId(),
                ""
        ).execute(getSupportFragmentManager());
    }

    /**
     * Unlike the domestic screen, almost every row is added even when its source is missing,
     * holding an empty string or null. Only the mapped-address row depends on geolocation being
     * present.
     */
    private void showDetails() {
        Bitmap picture = null;
        if(draftId != null) {
            int dimen = getResources().getDimensionPixelSize(R.dimen.offer_contract_fragment_dimen);
            picture = TelenorUtils.loadScaledBitmap(draftId, dimen);
        }

        PaymentOrderStatisticsTN statisticsTN = null;
        // Only the first order-statistics entry is used, for both the purpose description and the
        // purpose code. An empty list leaves statisticsTN null, and both rows then show an empty
        // string.
        ArrayList<PaymentOrderStatisticsTN> stat = (ArrayList<PaymentOrderStatisticsTN>) draft.getOrderStatistics();

        if(!stat.isEmpty()) {
            statisticsTN = stat.get(0);
        }

        adapter.setNotifyOnChange(false);
        adapter.clear();

        adapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_purpose),
                statisticsTN != null ? String.valueOf(statisticsTN.getPurposeDescription()) : "", picture, 0, 0));
        // When the currency is missing, the code beside the amount becomes an empty string.
        adapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_amount), FormatHelper.formatAmount(transaction
                .getBillingCurrency() != null && transaction.getBillingCurrency().getAmount() != null ? (Number) transaction.getBillingCurrency().getAmount() : (Number) null).toString(), transaction.getBillingCurrency() != null ?
                transaction.getBillingCurrency().getCode() : "" , 3, 1));
        adapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_booking_date), FormatHelper.formatBelgradeDate(transaction.getBookingDate()), -1, 2));
        adapter.addItem(new TransactionListItem(getString(R.string.drafts_details_activity_transaction_identification),
                transaction.getId(), -1, -1));
        adapter.addItem(new TransactionListItem(getString(R.string.drafts_details_activity_debtor_account),
                FormatHelper.formatAccountNumber(getApplicationContext(), transaction.getCounterpartyIban()), 1, 3));
        // The status row always shows a fixed text instead of the transaction's status code.
        adapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_text_6), getString(R.string.drafts_details_cross_boarder_activity_text), -1, 5));
        adapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_full_name),
                transaction.getDebtor() != null ? transaction.getDebtor().getName() : null, -1, 4));
        adapter.addItem(new TransactionListItem(getString(R.string.drafts_details_activity_purpose_code),
                statisticsTN != null ? String.valueOf(statisticsTN.getPurposeCode()) : "", -1, 6));
        adapter.addItem(new TransactionListItem(getString(R.string.drafts_details_activity_name),
                transaction.getCreditor() != null ? transaction.getCreditor().getName() : null, transaction.getNote() != null ?
                TelenorUtils.loadScaledBitmap(transaction.getNote(), getResources().getDimensionPixelSize(R.dimen.offer_contract_fragment_dimen)) : null));
        adapter.addItem(new TransactionListItem(getString(R.string.drafts_details_activity_creditor_account),
                FormatHelper.formatAccountNumber(getApplicationContext(), transaction.getIban()), -1, 8));
        adapter.addItem(new TransactionListItem(getString(R.string.label_creditor_address),
                FormatHelper.formatAddress(transaction.getCreditor() != null ? transaction.getCreditor().getAddress() : null, true), -1, 9));

        // Unlike the domestic screen, the row appears whenever geolocation exists, even if its
        // mapped address is empty.
        if(geolocation != null) {
            adapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_mapped_address),
                    geolocation.getMappedAddress(), 2, 13));
        }

        adapter.notifyDataSetChanged();

        addDetailsFooter();

        // The adapter is attached on the first render only; later renders rely on
        // notifyDataSetChanged.
        if(listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected final void onDocumentReady() {
        PictureDialog.showPicture(getSupportFragmentManager(), draftId);
    }

    @Override
    protected final void onSecondaryAction() {
        // Non-resident drafts reopen in DomesticPaymentNonResidentsActivity and others in
        // FCYNewPaymentActivity. Both receive only the transaction id, and this screen then
        // finishes.
        startActivity((CreditType.CREDIT_NONRESIDENT.matches(draftType) ?
                new Intent(this, DomesticPaymentNonResidentsActivity.class) :
                new Intent(this, FCYNewPaymentActivity.class))
                .putExtra("EXTRA_TRANSACTION_IDENTIFICATION", transaction.getId()));
        finish();
    }

    @Override
    protected final void startDomesticPayment() {
        // Overridden so that the inherited domestic-payment action opens a new foreign-currency
        // payment, with no extras.
        startActivity(new Intent(this, FCYNewPaymentActivity.class));
    }

    @Override
    protected final void initViews(Bundle bundle) {
        super.initViews(bundle);
        // Must be set before loadDetailsByType. onTransferPictureLoaded and onSecondaryAction read
        // it again later.
        draftType = transaction.getComment();
        if(transaction.isCleared()) {
            refresh();
        } else {
            loadDetailsByType();
        }
    }

    @Override
    public final void onResult(CommandResultTN commandResultTN) {
        // Quotes referenceNumber, which onValueSubmitted stores before sending the payment order.
        MessageDialog.show(getSupportFragmentManager(),
                getString(R.string.drafts_details_activity_text_2),
                getString(R.string.drafts_details_activity_text, referenceNumber),
                getString(R.string.permission_ok),
                0,
                "TRANSACTION_DETAILS_MAIN",
                R.drawable.domestic_payment_activity_drawable);
    }

    @Override
    public final void handleResult(PaymentOrderDraftCrossborderTransferNewTN value) {
        draft = value;
        showDetails();
    }

    @Override
    public final void onTransferPictureLoaded(String value) {
        draftId = value;
        // The literal string "null" counts as no picture: the transaction stays unchecked, but the
        // draft is still loaded.
        if (!"null".equals(value)) {
            transaction.markChecked(true);
        }
        loadDetailsByType();
    }

    @Override
    protected final void showEmailDialog(boolean fullCommand) {
        // fullCommand is ignored; the email input dialog is always shown under the tag
        // EnterEmailDialog.
        new EmailInputDialog().show(getSupportFragmentManager(), "EnterEmailDialog");
    }

    @Override
    public final void onResult(PaymentOrderDraftCrossborderTransferNewTN value) {
        draft = value;
        showDetails();
    }

    @Override
    public final boolean onTransferPictureError(ClientException err) {
        if (ErrorCodes.isServerError(err.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.service_error_title),
                    getString(R.string.service_error_message));
            // Server errors stop here after the dialog, so the draft is not loaded and the list is
            // not built.
            return true;
        }
        // Other errors load the draft without a picture instead of rendering, because showDetails
        // and the footer read draft directly. The draft loaders report to other handlers, so this
        // does not repeat.
        loadDetailsByType();
        return true;
    }

    @Override
    public final void onValueSubmitted(String value) {
        // Stored first so that onResult can quote it after the task completes.
        referenceNumber = value;
        PostalAddressTN creditorAddress = transaction.getCreditor() != null ? transaction.getCreditor().getAddress() : null;
        PostalAddressTN debitorAddress = transaction.getDebtor() != null ? transaction.getDebtor().getAddress() : null;
        // Same payload as the domestic screen, including the fresh UUID and the DOMESTIC_PAYMENT
        // type. The one difference is the street field, which here holds
        // FormatHelper.formatAddress of the whole address with false as its flag.
        CreatePaymentOrderTask task = new CreatePaymentOrderTask()
                .withArguments(
                        UUID.randomUUID().toString(),
                        value,
                        new CreditorTN(transaction.getCreditor() !=  null ? transaction.getCreditor().getName() : null,
                                creditorAddress != null ? FormatHelper.formatAddress(creditorAddress, false) : null,
                                creditorAddress != null ? creditorAddress.getTown() : null,
                                creditorAddress != null ? creditorAddress.getCountryCode() : null),
                        new DebtorTN(transaction.getDebtor() != null ? transaction.getDebtor().getName() : null,
                                debitorAddress != null ? FormatHelper.formatAddress(debitorAddress, false) : null,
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

    @Override
    public final void onReplacementRequested(int resourceId) {
    }

    @Override
    public final void onCommunicationInitiated(String result) {
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.permission_title), getString(R.string.drafts_details_activity_text_5));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results fall through without touching the list.
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Activity.RESULT_OK) {
            // 0: picture picked from the gallery, 1: location picked on the map
            switch(requestCode) {
                case 0:
                    Uri selectedImageUri = data.getData();
                    // Resolves the content URI to a file path through the MediaStore DATA column.
                    // If the cursor is null, the column is missing or there is no row, filePath
                    // stays null and the picture is dropped.
                    Cursor cursor = getContentResolver().query(selectedImageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    String filePath = null;
                    if (cursor != null) {
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (index >= 0 && cursor.moveToFirst()) {
                            filePath = cursor.getString(index);
                        }
                        cursor.close();
                    }
                    if(filePath == null) {
                        return;
                    }

                    // The picture is sent with an empty geolocation and the picked file as a file
                    // reference.
                    submitLocation(new GeolocationTN(null, null, null), JsonStreamWriter.pathToFileReference(filePath));
                    break;
                case 1:
                    // A picked location is applied with applyGeolocation and the list is rebuilt
                    // so the mapped-address row updates. Then transaction.getGeolocation() is
                    // submitted with no file.
                    GeolocationTN value = data.getParcelableExtra("EXTRA_PICKED_LOCATION");
                    if(value != null) {
                        applyGeolocation(value);
                        showDetails();
                        submitLocation(transaction.getGeolocation(), null);
                    }
                    break;
            }
        }

    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The cases match the trailing numbers given to the purpose (0), debtor-account (3) and
        // mapped-address (13) rows. Taps on any other row do nothing here.
        TransactionListItem item = (TransactionListItem) adapter.getItemAt(position);
        switch(item.getValue()) {
            case 0:
                try {
                    // Cleared transactions open the stored picture. Others start the image picker
                    // with request code 0, whose result arrives in onActivityResult.
                    if(transaction.isCleared()) {
                        onDocumentReady();
                    } else {
                        startActivityForResult(TelenorUtils.createPickImageIntent(getString(R.string.card_transaction_details_activity_text_2)), 0);
                    }
                } catch(Exception e) {

                }
                break;
            case 3:
                // The account details open only when AccountHelper finds an account matching the
                // debtor IBAN; otherwise the tap does nothing.
                AccountTN accountTN = AccountHelper.findAccountByNumber(transaction.getCounterpartyIban());
                if(accountTN != null) {
                    Intent intent = new Intent(this, AccountDetailsActivity.class);
                    intent.putExtra(".ARGUMENT_ACCOUNT", accountTN);
                    startActivity(intent);
                }
                break;
            case 13:
                // The map picker opens only when the Play Services check passes, and that check
                // may show its own dialog. Request code 1 is read back in onActivityResult.
                if(TelenorUtils.checkPlayServicesWithDialog(this, true)) {
                    startActivityForResult(
                            new Intent(this, GeolocationActivity.class)
                                    .putExtra("EXTRA_GEOLOCATION", transaction.getGeolocation()), 1);
                }
                break;
        }
    }

    @Override
    protected final void addDetailsFooter() {
        // Returns early because showDetails calls this on every render, including after a location
        // is picked.
        if(listView.getFooterViewsCount() > 0) return;
        View view = getLayoutInflater().inflate(R.layout.card_transaction_details_activity, listView, false);
        ((FontButton)view.findViewById(R.id.btnSecondaryAction)).setOnClickListener(this);
        FontButton loadCorrespondenceButton = (FontButton)view.findViewById(R.id.btnRemoveDraft);
        loadCorrespondenceButton.setText(getString(R.string.drafts_details_activity_text_4));
        loadCorrespondenceButton.setOnClickListener(this);

        ((FontButton)view.findViewById(R.id.card_transaction_details_activity_view_5)).setVisibility(View.GONE);
        // Stored in the inherited emailButton field rather than a local variable.
        emailButton = (FontButton)view.findViewById(R.id.email_button);

        // Reads draft, so the footer can only be built once a draft callback has delivered it.
        // Without the swift flag, both the email button and view_4 are hidden.
        if(draft.getSwiftCreated()) {
            emailButton.setText(R.string.drafts_details_cross_boarder_activity_text_2);
            emailButton.setOnClickListener(this);
        } else {
            view.findViewById(R.id.card_transaction_details_activity_view_4).setVisibility(View.GONE);
            emailButton.setVisibility(View.GONE);
        }

        // The edit-payment button appears only when the category code equals DOMESTIC_PAYMENT,
        // ignoring case. Otherwise its container stays hidden.
        if(PaymentType.DOMESTIC_PAYMENT.toString().equalsIgnoreCase(transaction.getCategoryCode())) {
            view.findViewById(R.id.drafts_details_cross_boarder_activity_view_2).setVisibility(View.VISIBLE);
            FontButton editPaymentButton = (FontButton) view.findViewById(R.id.card_transaction_details_activity_view_3);
            editPaymentButton.setText(getString(R.string.drafts_details_cross_boarder_activity_text_3));
            editPaymentButton.setVisibility(View.VISIBLE);
            editPaymentButton.setOnClickListener(this);
        } else {
            view.findViewById(R.id.drafts_details_cross_boarder_activity_view_2).setVisibility(View.GONE);
        }

        // The payment button and its container are always shown, whatever the draft type.
        view.findViewById(R.id.btnPayment).setVisibility(View.VISIBLE);
        view.findViewById(R.id.drafts_details_cross_boarder_activity_view).setVisibility(View.VISIBLE);
        ((FontButton)view.findViewById(R.id.btnPayment)).setOnClickListener(this);
        this.listView.addFooterView(view);
    }

}
