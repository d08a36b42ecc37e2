/*
 * Shows the details of one top-up transaction as a list of labelled rows and wires the actions
 * around it. initViews either fills the list at once or, for a cleared transaction, calls refresh
 * instead, and the picture callbacks store the QR data and call populateDetails. onValueSubmitted
 * stores a reference number and sends a payment order, and onResult later shows that number in a
 * receipt dialog. onSecondaryAction builds a TopUpPaymentOrder and opens the prepaid top-up
 * screen. A picked location comes back through onActivityResult, updates the list and is
 * submitted.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.model.TopUpPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.topup.PrepaidTopupActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontButton;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreatePaymentOrderTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorBankTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PostalAddressTN;

import java.util.ArrayList;
import java.util.UUID;

public class TransactionDetailsTopUpActivity extends TransactionDetailsMainActivity implements UploadFileResultHandler, UploadFileErrorHandler, CommunicationErrorListener, CommunicationResultListener {
    /**
     * Holds the last order built by onSecondaryAction, the same object that is passed to the
     * top-up screen.
     */
    private TopUpPaymentOrder paymentOrder;
    /**
     * QR payload set by onTransferPictureLoaded and null until then; while null, the reference row
     * has no image and onDocumentReady hands null to the picture dialog.
     */
    private String qrData;

    /**
     * Builds a new ItemAdapter on each call and sets it on the list, so a repeat call (after the
     * picture loads or fails, or after a location is picked) replaces every row instead of
     * appending. Missing transaction parts give null or empty row values rather than dropping the
     * row; only the location row is left out, when no geolocation is set.
     */
    private void populateDetails() {
        String qrData = this.qrData;
        // The QR bitmap is scaled to the qr_size dimension; with no QR data the reference row gets
        // no image.
        Bitmap code = qrData != null ? TelenorUtils.loadScaledBitmap(qrData, getResources().getDimensionPixelSize(R.dimen.qr_size)) : null;
        this.adapter = new ItemAdapter(this);
        this.adapter.addItem(new TransactionListItem(getString(R.string.transdetails_reference), this.transaction.getPlace(), code, 0, 0));
        // Without a billing currency or amount, formatAmount receives null and the currency code
        // shown is an empty string.
        this.adapter.addItem(new TransactionListItem(getString(R.string.transdetails_amount), FormatHelper.formatAmount((this.transaction.getBillingCurrency() == null || this.transaction.getBillingCurrency().getAmount() == null) ? (Number) null : (Number) this.transaction.getBillingCurrency().getAmount()).toString(), this.transaction.getBillingCurrency() != null ? this.transaction.getBillingCurrency().getCode() : "", 3, 1));
        this.adapter.addItem(new TransactionListItem(getString(R.string.trandet_category), this.transaction.getCategory(), -1, -1));
        this.adapter.addItem(new TransactionListItem(getString(R.string.transdetails_execdate), FormatHelper.formatBelgradeDate(this.transaction.getBookingDate()), -1, 2));
        this.adapter.addItem(new TransactionListItem(getString(R.string.transdetails_source), FormatHelper.formatAccountNumber(getApplicationContext(), this.transaction.getCounterpartyIban()), 1, 3));
        this.adapter.addItem(new TransactionListItem(getString(R.string.trandet_sender), this.transaction.getDebtor() != null ? this.transaction.getDebtor().getName() : null, -1, 4));
        this.adapter.addItem(new TransactionListItem(getString(R.string.transdetails_status), TransactionStatusLabels.getStatusText(this, this.transaction.getLocation()), -1, 5));
        this.adapter.addItem(new TransactionListItem(getString(R.string.transdetails_desc), this.transaction.getPurpose(), -1, 6));
        // The receiver row's image is a bitmap built from the transaction note at the same QR
        // size, or none when the note is null.
        this.adapter.addItem(new TransactionListItem(getString(R.string.trandet_receiver), this.transaction.getCreditor() != null ? this.transaction.getCreditor().getName() : null, this.transaction.getNote() != null ? TelenorUtils.loadScaledBitmap(this.transaction.getNote(), getResources().getDimensionPixelSize(R.dimen.qr_size)) : null));
        this.adapter.addItem(new TransactionListItem(getString(R.string.transdetails_destination), FormatHelper.formatAccountNumber(getApplicationContext(), this.transaction.getIban()), -1, 8));
        this.adapter.addItem(new TransactionListItem(getString(R.string.transdetails_recdestaddrr), FormatHelper.formatAddress(this.transaction.getCreditor() != null ? this.transaction.getCreditor().getAddress() : null, true), -1, 9));
        GeolocationTN geolocationTN = this.geolocation;
        // The location row appears only once a geolocation is set, either on entry or from a
        // location picked in onActivityResult.
        if (geolocationTN != null) {
            this.adapter.addItem(new TransactionListItem(getString(R.string.caramt_location), geolocationTN.getMappedAddress(), 2, 13));
        }
        this.listView.setAdapter(this.adapter);
        if (this.listView.getAdapter() == null) {
            this.listView.setAdapter(this.adapter);
        }
    }

    @Override
    protected final void onDocumentReady() {
        // Opens the picture dialog with the stored QR data, which is null if no picture has loaded
        // yet.
        PictureDialog.showPicture(getSupportFragmentManager(), this.qrData);
    }

    @Override
    protected final void onSecondaryAction() {
        PostalAddressTN postalAddressTN = this.transaction.getDebtor().getAddress();
        AccountTN accountTN = new AccountTN();
        accountTN.setAccountNumber(this.transaction.getCounterpartyIban());
        // The order's debtor comes from the transaction debtor's name and address, its account
        // from the counterparty IBAN, its third argument from the creditor's street name and its
        // amount from the billing amount as a double; the remaining arguments are null, null and
        // false.
        TopUpPaymentOrder topUpPaymentOrder = new TopUpPaymentOrder(new DebtorTN(this.transaction.getDebtor().getName(), FormatHelper.formatAddress(postalAddressTN, false), postalAddressTN.getTown(), postalAddressTN.getCountryCode()), accountTN, this.transaction.getCreditor().getAddress().getStreetName(), this.transaction.getBillingCurrency().getAmount().doubleValue(), null, null, false);
        this.paymentOrder = topUpPaymentOrder;
        // The order travels to PrepaidTopupActivity as an intent extra under this key, so the
        // receiving screen must read the same key.
        startActivity(new Intent(this, PrepaidTopupActivity.class).putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", topUpPaymentOrder));
    }

    @Override
    protected final void initViews(Bundle bundle) {
        super.initViews(bundle);
        // The footer with the location, repeat and email buttons is added only when the terminal
        // id is "debit", compared case-insensitively.
        if (this.transaction.getTerminalId() != null && "debit".equalsIgnoreCase(this.transaction.getTerminalId())) {
            addDetailsFooter();
        }
        // With an image, the list is not filled here. onImageLoaded and onImageLoadError
        // call populateDetails instead.
        if (this.transaction.isCleared()) {
            refresh();
        } else {
            populateDetails();
        }
    }

    @Override
    public final void onResult(CommandResultTN commandResultTN) {
        // Runs when the payment order task reports a result; the message embeds the reference
        // number stored by onValueSubmitted.
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.receipt_view_short_title), getString(R.string.receipt_view_short_message, this.referenceNumber), getString(R.string.btn_ok), 0, "TRANSACTION_DETAILS_MAIN", R.drawable.receipt_screen);
    }

    @Override
    public final void onTransferPictureLoaded(String qrData) {
        this.qrData = qrData;
        // The transaction is marked as checked before the list is rebuilt with the QR image.
        this.transaction.markChecked(true);
        populateDetails();
    }

    @Override
    public final void onCommunicationRendered(String fileData) {
        if (fileData != null) {
            // Null data shows nothing; otherwise the data goes to a download fragment under the
            // file name Instructions.pdf.
            new FileDownloadFragment().setFileData("Instructions.pdf", fileData).show(getSupportFragmentManager(), "GenericTNExecutor");
        }
    }

    @Override
    public final boolean onTransferPictureError(ClientException clientException) {
        // A server error also shows a dialog. Every error still shows the details, without the
        // QR code, and is reported as handled.
        if (ErrorCodes.isServerError(clientException.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.receipt_error_download_title), getString(R.string.receipt_error_download_message));
        }
        populateDetails();
        return true;
    }

    @Override
    public final void onValueSubmitted(String referenceNumber) {
        PostalAddressTN postalAddressTN;
        // Stored here so onResult can show it once the order task finishes.
        this.referenceNumber = referenceNumber;
        if (this.transaction.getCreditor() != null) {
            postalAddressTN = this.transaction.getCreditor().getAddress();
        } else {
            postalAddressTN = null;
        }
        PostalAddressTN senderAddress;
        if (this.transaction.getDebtor() != null) {
            senderAddress = this.transaction.getDebtor().getAddress();
        } else {
            senderAddress = null;
        }
        CreatePaymentOrderTask createPaymentOrderTask = new CreatePaymentOrderTask();
        // A random UUID is generated for each submission, so every call sends its own id. An
        // absent creditor or debtor gives a null name and null address parts; the bank is six
        // empty strings, several text fields are empty, the flag is false, "0" is passed and the
        // three lists start empty.
        createPaymentOrderTask.withArguments(UUID.randomUUID().toString(), referenceNumber, new CreditorTN(this.transaction.getCreditor() != null ? this.transaction.getCreditor().getName() : null, postalAddressTN != null ? FormatHelper.formatAddress(postalAddressTN, false) : null, postalAddressTN != null ? postalAddressTN.getTown() : null, postalAddressTN != null ? postalAddressTN.getCountryCode() : null), new DebtorTN(this.transaction.getDebtor() != null ? this.transaction.getDebtor().getName() : null, senderAddress != null ? FormatHelper.formatAddress(senderAddress, false) : null, senderAddress != null ? senderAddress.getTown() : null, senderAddress != null ? senderAddress.getCountryCode() : null), this.transaction.getIban(), this.transaction.getCounterpartyIban(), this.transaction.getPurpose(), this.transaction.getReferenceText(), this.transaction.getStatusCode(), "", this.transaction.getCounterpartyAddress(), this.transaction.getPlace(), new CreditorBankTN("", "", "", "", "", ""), this.transaction.getBillingCurrency(), this.transaction.getMerchantId(), this.transaction.getCardholderName(), this.transaction.getValueDate(), this.transaction.getBookingDate(), "", "", Boolean.FALSE, "", "", this.transaction.getGeolocation(), "0", new ArrayList(), new ArrayList(), new ArrayList(), (String) null);
        createPaymentOrderTask.execute(getSupportFragmentManager());
    }

    @Override
    public final boolean onRenderCommunicationError(ClientException clientException) {
        // Only server errors are reported as handled, after a dialog; any other error returns
        // false and is left to the caller.
        if (ErrorCodes.isServerError(clientException.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.receipt_error_download_title), getString(R.string.receipt_error_download_message));
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK carries a picked location. A cancelled pick or a
        // missing extra changes nothing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            GeolocationTN geolocationTN = (GeolocationTN) data.getParcelableExtra("EXTRA_PICKED_LOCATION");
            if (geolocationTN != null) {
                applyGeolocation(geolocationTN);
                // Read back from the transaction after applyGeolocation, so the location row and
                // the submitted value both use what the transaction now holds.
                this.geolocation = this.transaction.getGeolocation();
                populateDetails();
                submitLocation(this.transaction.getGeolocation(), (String) null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnEmail) {
            // The email button opens the email dialog with false; every other click goes to the
            // parent's onClick.
            showEmailDialog(false);
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected final void addDetailsFooter() {
        // Keeps a second footer from being added when this runs more than once.
        if (this.listView.getFooterViewsCount() <= 0) {
            View inflate = getLayoutInflater().inflate(R.layout.row_trandet_two_btns, this.listView, false);
            ((FontButton) inflate.findViewById(R.id.topupBtn)).setEnabled(false);
            ((FontButton) inflate.findViewById(R.id.topupBtn)).setVisibility(View.GONE);
            ((FontButton) inflate.findViewById(R.id.btnLocation)).setOnClickListener(this);
            ((FontButton) inflate.findViewById(R.id.btnRepeat)).setOnClickListener(this);
            ((FontButton) inflate.findViewById(R.id.btnEmail)).setOnClickListener(this);
            // The top-up button is disabled and hidden. The location, repeat and
            // email buttons all route to onClick.
            this.listView.addFooterView(inflate);
        }
    }
}
