/*
 * Shows the details of a currency exchange transaction as rows in the inherited list adapter, with
 * a footer of action buttons. Loading is chained. When the transfer picture arrives, or fails with
 * an error that is not a server error, requestInstructions fetches the exchange record.
 * handleResult stores that record and rebuilds the rows. The fields exchangeTransaction,
 * instructionsPath and instructionsLoaded carry state between these callbacks. The footer is added
 * from buildDetailRows, so its buttons act on a record that has already been set. The buttons open
 * a buy/sell screen, open a standing-order screen, or upload a request for a PDF confirmation.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.exchange.CurrencyBuySellActivity;
import hr.telleza.android.jimba.telenor.exchange.model.ExchangeOrder;
import hr.telleza.android.jimba.telenor.payments.standingorders.NewStandingOrderActivity;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontButton;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyExchangeLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyExchangeDetailsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyExchangeDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferPictureErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferPictureResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeStatusTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeTransactionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;

public class TransactionDetailsExchangeActivity extends TransactionDetailsMainActivity implements UploadFileResultHandler,
        CurrencyExchangeDetailsErrorHandler, CurrencyExchangeDetailsResultHandler, TransferPictureErrorHandler, TransferPictureResultHandler {

    /**
     * Set to true only after the transfer picture has arrived, and reset on a non-server picture
     * error. handleResult copies it onto each loaded exchange record.
     */
    private boolean instructionsLoaded;
    /**
     * Null until handleResult runs. Row building, onSecondaryAction and the footer clicks all
     * dereference it.
     */
    private CurrencyExchangeTransactionTN exchangeTransaction;
    /**
     * Picture path from onTransferPictureLoaded. When it is non-null, buildDetailRows loads it as
     * the exchange-rate row's image.
     */
    private String instructionsPath;

    public TransactionDetailsExchangeActivity() {

        instructionsLoaded = false;
    }

    /**
     * Fetches the exchange record for the current transaction id. handleResult is the handler that
     * receives such a record.
     */
    private void requestInstructions() {

        (new CurrencyExchangeLoader())
                .withTransactionId(transaction.getId())
                .execute(getSupportFragmentManager());
    }

    /**
     * Rebuilds every row from exchangeTransaction, transaction and the inherited geolocation. Each
     * row is added only when its source value is present (and non-empty for strings), so the
     * number of rows varies from one record to the next.
     */
    private void buildDetailRows() {
        // The bitmap is scaled to the indicator circle dimension. With no path it stays null and
        // the exchange-rate row has no image.
        Bitmap instructionsImage = null;
        if (instructionsPath != null)
            instructionsImage = TelenorUtils.loadScaledBitmap(instructionsPath, getResources().getDimensionPixelSize(R.dimen.indicator_circle_size));

        CurrencyExchangeStatusTN exchangeStatus = exchangeTransaction.getStatus();
        // Suppresses a list refresh on clear and on each addItem, so the single
        // notifyDataSetChanged below redraws once.
        adapter.setNotifyOnChange(false);
        // Clearing is needed because rows are rebuilt again after a location pick. Without it,
        // every row would appear twice.
        adapter.clear();

        if (exchangeTransaction.getExchangeRate() != null && exchangeTransaction.getExchangeRate().length() > 0)
            adapter.addItem(new TransactionListItem(getString(R.string.payment_bbd_exchangerate), exchangeTransaction.getExchangeRate(), instructionsImage, 0, 0));

        // Both amount and currency code are required: an amount with a null code produces no
        // amount row.
        if (exchangeTransaction.getCurrency().getAmount() != null && exchangeTransaction.getCurrency().getCode() != null)
            adapter.addItem(new TransactionListItem(getString(R.string.payment_bbd_details_amount), FormatHelper.formatAmount(exchangeTransaction.getCurrency().getAmount()).toString(), exchangeTransaction.getCurrency().getCode(), 3, 1));


        if (exchangeTransaction.getUnikum()!=null && exchangeTransaction.getUnikum().length()>0)
            adapter.addItem(new TransactionListItem(getString(R.string.payment_eurotoken_unikum), exchangeTransaction.getUnikum(), 0xffffffff, 0xffffffff));

        if (transaction.getMerchantName()!=null && transaction.getMerchantName().length()>0)
            adapter.addItem(new TransactionListItem(getString(R.string.payment_bbd_details_rnumber), transaction.getMerchantName(), 0xffffffff, 0xffffffff));

            if (exchangeTransaction.getValueDate() != null)
            adapter.addItem(new TransactionListItem(getString(R.string.payment_details_sync_date), FormatHelper.formatBelgradeDate(exchangeTransaction.getValueDate()), 0xffffffff, 2));

        if (exchangeTransaction.getSourceAccount()!=null && exchangeTransaction.getSourceAccount().getAccountNumber()!=null && exchangeTransaction.getSourceAccount().getAccountNumber().length()>0) {
            String props = FormatHelper.formatAccountNumber(this, exchangeTransaction.getSourceAccount().getAccountNumber());
            adapter.addItem(new TransactionListItem(getString(R.string.payment_selling_account), props, 1, 3));
        }

        if (transaction.getPlace()!=null && transaction.getPlace().length()>0)
            adapter.addItem(new TransactionListItem(getString(R.string.payment_bbd_details_reference_number), transaction.getPlace(), 0xffffffff, 4));

        // The raw status code is shown through TransactionStatusLabels rather than as it arrives.
        if (exchangeStatus.getCode()!=null && exchangeStatus.getCode().length()>0) {
            adapter.addItem(new TransactionListItem(getString(R.string.payment_details_status), TransactionStatusLabels.getStatusText(this, exchangeStatus.getCode()), 0xffffffff, 5));
        }
        // Shown only for values above zero: 3 becomes "3", while 0, negatives and null are
        // omitted. The same value decides the confirmed flag of the orders built below.
        if (exchangeTransaction.getExchangeType() != null && exchangeTransaction.getExchangeType().intValue() > 0)
            adapter.addItem(new TransactionListItem(getString(R.string.payment_details_num_items), String.format("%d", exchangeTransaction.getExchangeType()), 0xffffffff, 6));

        if (transaction.getDebtor()!=null && transaction.getDebtor().getName()!=null && transaction.getDebtor().getName().length()>0) {
            // The note, when present, is treated as an image path and scaled like the instructions
            // picture.
            adapter.addItem(new TransactionListItem(getString(R.string.drafts_details_activity_name), transaction.getDebtor().getName(), transaction.getNote()!=null ? TelenorUtils.loadScaledBitmap(transaction.getNote(), getResources().getDimensionPixelSize(R.dimen.indicator_circle_size)) : null));
        }

        if (transaction.getSettlementCurrency()!=null) {
            adapter.addItem(new TransactionListItem(getString(R.string.payment_bbd_details_recipient), FormatHelper.formatCurrency(transaction.getSettlementCurrency(), true).toString(), 0xffffffff, 9));
        }

        if (exchangeTransaction.getDestinationAccount()!=null && exchangeTransaction.getDestinationAccount().getAccountNumber()!=null && exchangeTransaction.getDestinationAccount().getAccountNumber().length()>0) {
            String props = FormatHelper.formatAccountNumber(this, exchangeTransaction.getDestinationAccount().getAccountNumber());
            adapter.addItem(new TransactionListItem(getString(R.string.payment_buying_account), props, 0xffffffff, 8));
        }

        // geolocation is inherited and is refreshed in onActivityResult before this rebuild runs.
        if (geolocation != null && geolocation.getMappedAddress()!=null && geolocation.getMappedAddress().length()>0)
            adapter.addItem(new TransactionListItem(getString(R.string.payment_location), geolocation.getMappedAddress(), 2, 13));

        adapter.notifyDataSetChanged();
        // Called on every rebuild. addDetailsFooter returns early once a footer exists, so only
        // one is ever attached.
        addDetailsFooter();
        // The adapter is attached on the first build only; later rebuilds rely on
        // notifyDataSetChanged.
        if (listView.getAdapter() == null)
            this.listView.setAdapter(adapter);
    }

    @Override
    protected final void onSecondaryAction() {

        // The order is built from the loaded record. Account numbers go into the source and target
        // currency fields. The amount falls back to 0.0 when the currency or its amount is
        // missing, and the reference takes the currency code or an empty string.
        ExchangeOrder exchangeOrder = new ExchangeOrder();
        exchangeOrder.setSourceCurrency(exchangeTransaction.getSourceAccount().getAccountNumber());
        exchangeOrder.setTargetCurrency(exchangeTransaction.getDestinationAccount().getAccountNumber());
        exchangeOrder.setAmount(Double.valueOf(exchangeTransaction.getCurrency() != null && exchangeTransaction.getCurrency().getAmount() != null ? exchangeTransaction.getCurrency().getAmount().doubleValue() : 0.0));
        exchangeOrder.setReference(exchangeTransaction.getCurrency() != null ? exchangeTransaction.getCurrency().getCode() : "");
        // Confirmed only when the exchange type is exactly 0: a type of 0 gives true, while 2 or
        // null gives false.
        exchangeOrder.setConfirmed(exchangeTransaction.getExchangeType() != null && exchangeTransaction.getExchangeType().intValue() == 0);
        // Passed under the same extra key that the standing-order branch of onClick uses.
        startActivity((new Intent(this, CurrencyBuySellActivity.class))
                .putExtra("rs.brarilor.EXCHANGE_ORDER", exchangeOrder));
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {

        // The base views are set up first, then refresh.
        super.initViews(savedInstanceState);
        refresh();
    }

    @Override
    public final void handleResult(CurrencyExchangeTransactionTN loadedTransaction) {

        exchangeTransaction = loadedTransaction;
        // Stamps the record with whether the picture had loaded when this fetch was requested.
        exchangeTransaction.setInstructionsLoaded(Boolean.valueOf(instructionsLoaded));
        buildDetailRows();
    }


    @Override
    public final void onTransferPictureLoaded(String instructionsPath) {

        // The flag is set before the fetch so that handleResult copies true onto the record.
        instructionsLoaded = true;
        this.instructionsPath = instructionsPath;
        requestInstructions();
    }

    @Override
    public final void onCommunicationRendered(String resultString) {

        // A null result shows nothing. Otherwise the string is offered as a download named
        // Instructions.pdf.
        if (resultString != null)
            (new FileDownloadFragment()).setFileData("Instructions.pdf", resultString).show(getSupportFragmentManager(), "GenericTNExecutor");
    }

    @Override
    public final boolean onTransferPictureError(ClientException clientexception) {
        // A server error ends with a dialog and no details fetch, so no rows are built. Other
        // errors fall back to fetching details without the picture.
        boolean gotServerException = ErrorCodes.isServerError(clientexception.getErrorCode());
        if (gotServerException) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.filedownload_error1), getString(R.string.common_error_fetchingdata));
        } else {
            // Load the details without the picture
            instructionsLoaded = false;
            requestInstructions();
        }
        return true;
    }

    @Override
    public final boolean onCurrencyExchangeError(ClientException clientexception) {
        // Only server errors are reported. Other errors return without a dialog or rows.
        boolean gotServerException = ErrorCodes.isServerError(clientexception.getErrorCode());
        if (gotServerException) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.filedownload_error1), getString(R.string.common_error_fetchingdata));
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The superclass runs first so that it still sees every result, including ones this method
        // ignores.
        super.onActivityResult(requestCode, resultCode, data);
        // This proceeds only on RESULT_OK for request code 1. Other results are left to the
        // superclass only.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // A RESULT_OK for request code 1 is taken to carry an intent; a missing picked
            // location is ignored.
            GeolocationTN pickedLocation = (GeolocationTN) data.getParcelableExtra("EXTRA_PICKED_LOCATION");
            if (pickedLocation != null) {
                // applyGeolocation updates the transaction. The field is then re-read from it so
                // that the location row shows the new address before it is submitted.
                this.applyGeolocation(pickedLocation);
                geolocation = transaction.getGeolocation();
                buildDetailRows();
                submitLocation(transaction.getGeolocation(), null);
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.details_package_forward:
                onSecondaryAction();
                break;

            case R.id.details_package_email_button:
                // The parameter XML is built by concatenation. A unikum U and language L give
                // <parameters><unikum>U</unikum><ReportLanguage>L</ReportLanguage></parameters>,
                // requested as a pdf of type PaymentConfirmationCurrencyExchange.
                String language = TelenorUtils.getReportLanguage(this);
                (new UploadFileTask())
                        .setUploadData("<parameters><unikum>" + exchangeTransaction.getUnikum() + "</unikum><ReportLanguage>" + language + "</ReportLanguage></parameters>", "pdf", "PaymentConfirmationCurrencyExchange", new UploadFileRequestTN())
                        .execute(getSupportFragmentManager());
                break;

            case R.id.details_package_pn_button:
                // Builds the same order as onSecondaryAction, but sends it to the standing-order
                // screen with tag 4.
                ExchangeOrder exchangeOrder = new ExchangeOrder();
                exchangeOrder.setSourceCurrency(exchangeTransaction.getSourceAccount().getAccountNumber());
                exchangeOrder.setTargetCurrency(exchangeTransaction.getDestinationAccount().getAccountNumber());
                exchangeOrder.setAmount(Double.valueOf(exchangeTransaction.getCurrency() != null && exchangeTransaction.getCurrency().getAmount() != null ? exchangeTransaction.getCurrency().getAmount().doubleValue() : 0.0));
                exchangeOrder.setReference(exchangeTransaction.getCurrency() != null ? exchangeTransaction.getCurrency().getCode() : "");
                exchangeOrder.setConfirmed(exchangeTransaction.getExchangeType() != null && exchangeTransaction.getExchangeType().intValue() == 0);
                Intent intent = (new Intent(this, NewStandingOrderActivity.class))
                        .putExtra("STANDING_ORDER_TAG", 4)
                        .putExtra("rs.brarilor.EXCHANGE_ORDER", exchangeOrder);
                startActivity(intent);
                break;

            default:
                // Any other view id is handled by the base class.
                super.onClick(view);
                break;
        }
    }

    @Override
    protected final void addDetailsFooter() {
        // Guards against stacking footers when buildDetailRows runs again.
        if (listView.getFooterViewsCount() > 0) {
            return;
        }
        android.view.View view = getLayoutInflater().inflate(R.layout.layout_details_package, listView, false);
        // Print and cancel are hidden for every exchange transaction.
        view.findViewById(R.id.details_package_print_button).setVisibility(View.GONE);
        view.findViewById(R.id.details_package_cancel_button).setVisibility(View.GONE);
        // For credit transactions the confirmation email button and its icon are hidden. For all
        // other transactions they are shown with the confirmation label.
        if (transaction.getPayeeName() != null && transaction.getPayeeName().equalsIgnoreCase("credit")) {
            view.findViewById(R.id.details_package_email_button).setVisibility(View.GONE);
            view.findViewById(R.id.details_package_email_icon).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.details_package_email_button).setVisibility(View.VISIBLE);
            FontButton textView = ((FontButton) view.findViewById(R.id.details_package_email_button));
            textView.setText(getString(R.string.payments_confirmation));
            view.findViewById(R.id.details_package_email_button).setOnClickListener(this);
            view.findViewById(R.id.details_package_email_icon).setVisibility(View.VISIBLE);
        }

        // The standing-order button and icon are always visible, whatever the transaction type.
        view.findViewById(R.id.details_package_pn_button).setVisibility(View.VISIBLE);
        view.findViewById(R.id.details_package_pn_icon).setVisibility(View.VISIBLE);
        // The forward button is relabelled buy/sell; its click reaches onSecondaryAction through
        // onClick.
        view.findViewById(R.id.details_package_forward).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.details_package_forward)).setText(getString(R.string.common_buttons_buysell));
        view.findViewById(R.id.details_package_pn_button).setOnClickListener(this);

        // On the first build this runs before the adapter is attached.
        listView.addFooterView(view);
    }
}
