/*
 * Shows one currency exchange transaction, read from the launching intent, as a list of detail
 * rows followed by action rows, and turns row taps into follow-up screens or requests. Taps go
 * through onItemClick, which switches on each row's kind. The actions open account details,
 * prefill a new buy/sell exchange or standing order, request a PDF confirmation, or open the
 * location picker. A location chosen in the picker comes back through onActivityResult and is
 * uploaded against the transaction's unikum, after which handlePictureUploaded closes the screen.
 * Location permission answers are kept in fields by onRequestPermissionsResult, so onResume can
 * show a denial message after the system dialog has gone.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.exchange.model.ExchangeOrder;
import hr.telleza.android.jimba.telenor.myaccounts.AccountDetailsActivity;
import hr.telleza.android.jimba.telenor.payments.standingorders.NewStandingOrderActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.GeolocationActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionStatusLabels;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureUploadLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeTransactionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;

public class CurrencyTransactionDetailsActivity extends TelenorMenuActivity implements AdapterView.OnItemClickListener, UploadFileResultHandler, PictureResultHandler {
    /**
     * Request code for the location picker; onActivityResult only acts on results carrying this
     * code.
     */
    private static final int GEOLOCATION_REQUEST = 1;
    /**
     * Request code sent with the location permission request; onRequestPermissionsResult does not
     * check it.
     */
    private static final int REQUEST_LOCATION = 100;

    private ItemAdapter adapter;
    /**
     * Set once in initViews and read by every action in onItemClick. initViews dereferences it
     * directly, so the launching intent must carry the transaction extra.
     */
    CurrencyExchangeTransactionTN transaction;
    /**
     * True when the last permission answer came while the system could still show a rationale;
     * onResume consumes it together with grantResults and then resets it.
     */
    private boolean rationaleShown;
    private int[] grantResults;
    private boolean permissionDenied;

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.payment_details_create);
        final Intent intent = getIntent();
        transaction = intent.getParcelableExtra("rs.brarilor.TRANSACTION");
        adapter = new ItemAdapter(this);
        // A missing source or destination account gives the row a null value rather than failing.
        adapter.addItem(new TransactionDetailRow(this, R.string.payment_details_from_account, transaction.getSourceAccount() != null ? transaction.getSourceAccount().getAccountNumber() : null, null, 0, 1));
        adapter.addItem(new TransactionDetailRow(this, R.string.payment_details_to_account, transaction.getDestinationAccount() != null ? transaction.getDestinationAccount().getAccountNumber() : null, null, 0, 2));

        // The amount and the currency code are passed as separate values; with no currency, both
        // the amount given to formatAmount and the code are null.
        adapter.addItem(new TransactionDetailRow(this, R.string.payment_details_amount, FormatHelper.formatAmount(transaction.getCurrency() != null ? transaction.getCurrency().getAmount() : null, false).toString(), transaction.getCurrency() != null ? transaction.getCurrency().getCode() : null, 1, -1));

        adapter.addItem(new TransactionDetailRow(this, R.string.exchange_details_date, FormatHelper.formatBelgradeDate(transaction.getExecutedDate()), null, 0, -1));
        // The status code is turned into a localized label; a null status leaves the row value
        // null.
        adapter.addItem(new TransactionDetailRow(this, R.string.formular_state, transaction.getStatus() != null ? TransactionStatusLabels.getStatusText(this, transaction.getStatus().getCode()) : null, null, 0, -1));
        // The group label separates the read-only details above from the action rows added below.
        adapter.addItem(new GroupLabelItem(R.string.txn_details_upon));

        // Repeat, standing order and print rows appear only for repeatable transactions; the
        // location row is added in every case.
        if (transaction.isRepeatable()) {
            adapter.addItem(new TransactionDetailRow(this, R.string.standing_order, KIND_REPEAT_EXCHANGE));
            adapter.addItem(new TransactionDetailRow(this, R.string.save_as_template, KIND_STANDING_ORDER_CREATE));
            adapter.addItem(new TransactionDetailRow(this, R.string.transactions_print, KIND_PRINT));
        }

        adapter.addItem(new TransactionDetailRow(this, R.string.transactions_view, KIND_LOCATION));
        final ListView listView = findViewById(R.id.payment_details_list);
        // A zero height and a null drawable together remove the ListView's default separators
        // between rows.
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        TelenorUtils.applyWindowInsets(findViewById(R.id.my_payments_container), this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_exchange_tansfer_details;
    }

    @Override
    protected final void onReset() {

    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.EXCHANGE;
    }

    /**
     * Row kinds that onItemClick switches on. The values must stay distinct because Java rejects
     * duplicate case labels, and they need not follow row order: print is 6 and location is 5.
     */
    private static final int KIND_FROM_ACCOUNT_DETAILS = 1;
    private static final int KIND_TO_ACCOUNT_DETAILS = 2;
    private static final int KIND_REPEAT_EXCHANGE = 3;
    private static final int KIND_STANDING_ORDER_CREATE = 4;
    private static final int KIND_PRINT = 6;
    private static final int KIND_LOCATION = 5;


    /**
     * Opens account details only when the lookup returned an account; a null account is ignored
     * with no message.
     */
    private void openAccountDetails(AccountTN transactionAccount) {
        if (transactionAccount != null) {
            final Intent intent = new Intent(this, AccountDetailsActivity.class);
            intent.putExtra(".ARGUMENT_ACCOUNT", transactionAccount);
            startActivity(intent);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter directly, so the item at a clicked position must be a
        // TransactionDetailRow for this cast to hold.
        int kind = ((TransactionDetailRow) adapter.getItemAt(position)).getKind();
        switch (kind) {
            case KIND_FROM_ACCOUNT_DETAILS:
                // Looks the account up by its number; when the transaction has no source account,
                // the lookup receives null.
                final AccountTN transactionAccount = AccountHelper.findAccountByNumber(transaction.getSourceAccount() != null ? transaction.getSourceAccount().getAccountNumber() : null);
                openAccountDetails(transactionAccount);
                break;
            case KIND_TO_ACCOUNT_DETAILS:
                final AccountTN transactionAccount2 = AccountHelper.findAccountByNumber(transaction.getDestinationAccount() != null ? transaction.getDestinationAccount().getAccountNumber() : null);
                openAccountDetails(transactionAccount2);
                break;
            case KIND_REPEAT_EXCHANGE:

                // FLAG_ACTIVITY_CLEAR_TOP brings an existing buy/sell screen in the task to the
                // front and finishes the screens above it, instead of stacking a second copy.
                final Intent intent = new Intent(this, CurrencyBuySellActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ExchangeOrder exchangeOrder = new ExchangeOrder();
                exchangeOrder.setSourceCurrency(transaction.getSourceAccount() != null ? transaction.getSourceAccount().getAccountNumber() : null);
                exchangeOrder.setTargetCurrency(transaction.getDestinationAccount() != null ? transaction.getDestinationAccount().getAccountNumber() : null);
                // The amount falls back to 0 and the reference to an empty string when the
                // transaction has no currency; an amount of 150.00 is carried as 150.0.
                exchangeOrder.setAmount(Double.valueOf(transaction.getCurrency() != null ? transaction.getCurrency().getAmount().doubleValue() : 0d));
                exchangeOrder.setReference(transaction.getCurrency() != null ? transaction.getCurrency().getCode() : "");
                // The order is marked confirmed only when the exchange type is 0; any other type
                // leaves it unconfirmed.
                exchangeOrder.setConfirmed(transaction.getExchangeType() == 0);
                intent.putExtra("rs.brarilor.EXCHANGE_ORDER", exchangeOrder);
                startActivity(intent);
                break;
            case KIND_STANDING_ORDER_CREATE:
                final Intent standingOrderIntent = new Intent(this, NewStandingOrderActivity.class);
                ExchangeOrder order = new ExchangeOrder();
                order.setAmount(Double.valueOf(transaction.getCurrency() != null ? transaction.getCurrency().getAmount().doubleValue() : 0d));
                order.setReference(transaction.getCurrency() != null ? transaction.getCurrency().getCode() : "");
                order.setConfirmed(transaction.getExchangeType() == 0);
                // STANDING_ORDER_TAG 3 is the same value the successful exchange screen sends.
                // Unlike the repeat path, no account numbers are put into this order.
                standingOrderIntent.putExtra("STANDING_ORDER_TAG", 3);
                standingOrderIntent.putExtra("rs.brarilor.EXCHANGE_ORDER", order);
                startActivity(standingOrderIntent);
                break;
            case KIND_LOCATION:
                // Below Android M (API 23), location permission is granted at install time, so
                // only newer versions check and request it at runtime.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final int check = ActivityCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                    if (check != PackageManager.PERMISSION_GRANTED) {
                        // The picker is not opened after the request; once permission is granted,
                        // the user must tap the location row again.
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                        return;
                    }
                    // The picker opens only when the services check passes.
                    if (TelenorUtils.checkPlayServicesWithDialog(this, true)) {
                        // The transaction's stored geolocation is handed to the picker, and the
                        // pick returns through onActivityResult under GEOLOCATION_REQUEST.
                        startActivityForResult(new Intent(this, GeolocationActivity.class)
                                .putExtra("EXTRA_GEOLOCATION",
                                        transaction.getGeolocation()), GEOLOCATION_REQUEST);
                    }
                } else {
                    if (TelenorUtils.checkPlayServicesWithDialog(this, true)) {
                        startActivityForResult(new Intent(this, GeolocationActivity.class)
                                .putExtra("EXTRA_GEOLOCATION",
                                        transaction.getGeolocation()), GEOLOCATION_REQUEST);
                    }
                }
                break;
            case KIND_PRINT:
                String lang = TelenorUtils.getReportLanguage(this);
                final UploadFileTask uploadFileTask = new UploadFileTask();
                // Builds the parameters as a small XML string. With unikum U1 and language en it
                // reads
                // <parameters><unikum>U1</unikum><ReportLanguage>en</ReportLanguage></parameters>.
                StringBuilder docData = new StringBuilder();
                docData.append("<parameters>");
                docData.append("<unikum>").append(transaction.getUnikum()).append("</unikum>");
                docData.append("<ReportLanguage>").append(lang).append("</ReportLanguage>");
                docData.append("</parameters>");
                final String docName = "PaymentConfirmationCurrencyExchange";
                // Requests a pdf rendering of the named confirmation document and runs the task
                // through this activity's fragment manager.
                uploadFileTask.setUploadData(docData.toString(), "pdf", docName, new UploadFileRequestTN()).execute(getSupportFragmentManager());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker results are ignored; on RESULT_OK, data is read without a null check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GEOLOCATION_REQUEST:
                    final GeolocationTN pickedLocation = data.getParcelableExtra("EXTRA_PICKED_LOCATION");
                    if (pickedLocation != null) {
                        // Uploads the picked location for this transaction's unikum, with the two
                        // middle parameters left null. Nothing is uploaded if the picker returned
                        // no location.
                        final PictureUploadLoader loader = new PictureUploadLoader();
                        loader.withPictureParams(transaction.getUnikum(), null, null, pickedLocation);
                        loader.execute(getSupportFragmentManager());
                    }

                    break;

            }
        }
    }

    @Override
    public final void handlePictureUploaded() {
        // Closes the details screen once the picture upload callback fires.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Stored before the empty check so onResume reads the latest answer; an empty array, as
        // after a cancelled request, ends here with no message.
        this.grantResults = grantResults;
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // When no rationale would be shown, as before Android M or after "don't ask again", a
        // denial is reported right away. Otherwise the report is left to onResume through
        // rationaleShown.
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || !shouldShowRequestPermissionRationale(permissions[0])) {
            rationaleShown = false;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                MessageDialog.show(getSupportFragmentManager(), getString(R.string.geolocation_denied),
                        getString(R.string.geolocation_denied_description),
                        getString(R.string.ok), 0, "TelenorMenuActivity", 0);
            }
        } else {
            rationaleShown = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs when the screen returns after the permission dialog. It shows the location denied
        // message at most once for the stored results, then clears the flag so later resumes stay
        // silent.
        if (rationaleShown) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    permissionDenied = true;
                    MessageDialog.show(getSupportFragmentManager(), getString(R.string.geolocation_denied),
                            getString(R.string.permission_location_denied_message),
                            getString(R.string.ok), 0, "TelenorMenuActivity", 0);
                    break;
                }
            }
            rationaleShown = false;
        }
    }

    @Override
    public final void onCommunicationRendered(String document) {
        // A null document is ignored; otherwise it is offered for download as Instructions.pdf,
        // whatever report name was requested.
        if (document != null) {
            final FileDownloadFragment fileDownloadFragment = new FileDownloadFragment();
            fileDownloadFragment
                    .setFileData("Instructions.pdf", document)
                    .show(getSupportFragmentManager(), "GenericTNExecutor");
        }
    }
}
