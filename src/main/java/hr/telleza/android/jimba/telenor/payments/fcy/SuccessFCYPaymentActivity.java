/*
 * Drives the screen shown after a foreign-currency order is placed, chaining asynchronous requests
 * whose results return through the handler methods. On start it checks whether the settlement
 * account is already a public or personal beneficiary and creates a personal beneficiary if it is
 * neither. Turning on the save switch opens a dialog whose value starts a countries request, and
 * the countries result builds a payment-order task. The print button uploads an XML report whose
 * rendered path is offered for download. The send button loads the transfer, uploads the stored
 * picture reference and location, and then navigates away. The location switch, the permission
 * result and onResume share preference and pending state to keep the switch in line with the
 * permission.
 */
package hr.telleza.android.jimba.telenor.payments.fcy;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.RoundedBitmapDrawable;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentNonResidentsActivity;
import hr.telleza.android.jimba.telenor.payments.PaymentMenuActivity;
import hr.telleza.android.jimba.telenor.payments.model.FCYPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.templates.PaymentType;
import hr.telleza.android.jimba.telenor.payments.templates.SearchFragment;
import hr.telleza.android.jimba.telenor.payments.templates.SearchListener;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;
import hr.telleza.android.jimba.telenor.payments.PaymentReportXml;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.json.JsonStreamWriter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BeneficiaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CountriesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CountryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorBankTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderCrossborderTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderStatisticsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TemplateDocumentTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CountriesRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CountriesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreatePaymentOrderTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreatePersonalBeneficiaryTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CrossborderDetailsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CrossborderTransferLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CrossborderDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentOrderResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PersonalBeneficiariesRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PersonalBeneficiariesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureUploadLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PublicBeneficiariesErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PublicBeneficiariesRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PublicBeneficiariesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class SuccessFCYPaymentActivity extends TelenorMenuActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        SearchListener,
        UploadFileResultHandler,
        PaymentOrderResultHandler,
        CountriesResultHandler,
        CrossborderDetailsErrorHandler,
        CrossborderDetailsResultHandler,
        PersonalBeneficiariesResultHandler,
        PublicBeneficiariesErrorHandler,
        PublicBeneficiariesResultHandler,
        PictureResultHandler {

    private CompoundButton saveTemplateSwitch;
    /**
     * Order from the intent. Almost every handler reads it, so it must be present before any
     * request is sent.
     */
    private FCYPaymentOrder paymentOrder;
    /**
     * Set only by onValueSubmitted. It is used as the order id in the payment task and in the
     * success message, and stays null until the save dialog submits a value.
     */
    private String paymentId;
    /**
     * Read with getInt, so a missing extra gives 0. Reordering opens the new-payment screen only
     * for 10, and the created order type is domestic only for 20.
     */
    private int repeatType;
    /**
     * This and countryCode are passed only to the printed report.
     */
    private PaymentOrderBankTN bankOrder;
    private String countryCode;
    /**
     * When true, navigation at the end of the flow opens the transaction list instead of the
     * payment menu; transactionType then picks the tab.
     */
    private boolean fromTransactionDetails;
    private String transactionType;

    private ImageView attachmentImage;
    /**
     * Path of the last picked image. It stays null until a pick resolves a path and is turned into
     * the signature reference on send.
     */
    private String imagePath;
    private CompoundButton locationSwitch;
    /**
     * currentLocation caches the location used for the payment task. geolocation holds the value
     * submitOrder passes on to the picture upload in handleResult.
     */
    private GeolocationTN currentLocation, geolocation;
    /**
     * Stored by submitOrder and read in handleResult, so submitOrder must run before the transfer
     * result arrives.
     */
    private String signature;
    /**
     * Set when the system would show a permission rationale, so the decision on the stored
     * grantResults is deferred to onResume.
     */
    private boolean locationPermissionPending;
    /**
     * Last results from onRequestPermissionsResult; onResume reads them only while
     * locationPermissionPending is set.
     */
    private int[] grantResults;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_payment_fx_order_success;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.payments_title);
        countryCode = getIntent().getStringExtra("rs.brarilor.EXTRA_COUNTRY_CODE");
        bankOrder = getIntent().getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER_BANK");
        // A missing repeat extra yields 0, which makes reordering open the non-resident screen.
        repeatType = getIntent().getExtras().getInt("rs.brarilor.TASK_REPEAT_PAYMENT");
        paymentOrder = getIntent().getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");
        fromTransactionDetails = getIntent().getBooleanExtra("FROM_TRANSACTION_DETAILS", false);
        transactionType = getIntent().getStringExtra("rs.brarilor.TRANSACTION_TYPE");
        saveTemplateSwitch = (CompoundButton) findViewById(R.id.switch_save_payment);
        attachmentImage = (ImageView) findViewById(R.id.img_attachment);

        findViewById(R.id.button_order_again).setOnClickListener(this);
        findViewById(R.id.button_print).setOnClickListener(this);
        findViewById(R.id.button_send_mail).setOnClickListener(this);

        locationSwitch = (CompoundButton)findViewById(R.id.location_switch);
        locationSwitch.setOnCheckedChangeListener(this);
        // Sets the stored geolocation preference to the real permission state before the switch
        // shows it. The listener is already attached, so setChecked may fire onCheckedChanged.
        // With permission granted that only writes true again, and without it the switch is being
        // turned off, so no permission prompt appears at start.
        AppPreferences.setGeolocation(this, hasLocationPermission());
        locationSwitch.setChecked(AppPreferences.isGeolocation(this));
        saveTemplateSwitch.setOnCheckedChangeListener(this);
        attachmentImage.setOnClickListener(this);
        // The due date is a string, so it has to use the same format as formatDate for a same-day
        // order to match. Only when the dates differ does the header show the executed-on date.
        if(!FormatHelper.formatDate(new Date(), null).equals(paymentOrder.getDueDate())) {
            ((TextView) findViewById(R.id.text_date)).setText(getString(R.string.payments_order_head_line_executed_on,paymentOrder.getDueDate()));
        }
        // Starts the beneficiary check that continues in onPublicBeneficiariesLoaded, without a
        // progress dialog.
        PublicBeneficiariesRequest request = new PublicBeneficiariesRequest();
        request.setParameters("", "", 50, 1, "", "");
        request.setShowsDialog(false);
        request.execute(getSupportFragmentManager());
        TelenorUtils.setupHideKeyboard(findViewById(R.id.little_alerts), this);
    }

    @Override
    public final void handlePictureUploaded() {
        if(fromTransactionDetails){
            Intent intent = new Intent(this, TransactionsListActivity.class);
            // Default tab. A transactionType equal, ignoring case, to another filter's string form
            // replaces it; any other value keeps executed.
            TransactionFilter filter = TransactionFilter.executed;
            if (transactionType.toLowerCase().equalsIgnoreCase(TransactionFilter.executed.toString())) {
                filter = TransactionFilter.executed;
            } else if (transactionType.toLowerCase().equalsIgnoreCase(TransactionFilter.rejected.toString())) {
                filter = TransactionFilter.rejected;
            } else if (transactionType.toLowerCase().equalsIgnoreCase(TransactionFilter.future.toString())) {
                filter = TransactionFilter.future;
            } else if (transactionType.toLowerCase().equalsIgnoreCase(TransactionFilter.draft.toString())) {
                filter = TransactionFilter.draft;
            } else if (transactionType.toLowerCase().equalsIgnoreCase(TransactionFilter.pending.toString())) {
                filter = TransactionFilter.pending;
            }
            intent.putExtra("shownTab", filter);
            // The debit account is passed so the list shows that account's transactions.
            intent.putExtra("rs.brarilor.ACCOUNT", paymentOrder.getAccount());
            startActivity(intent);
        } else {
            // CLEAR_TOP brings an existing payment menu forward and removes the screens above it,
            // so finish only closes this one if it is still there.
            startActivity(new Intent(this, PaymentMenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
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

    @Override
    public void onBackPressed() {
        // Back only finishes this screen and does not call the superclass handler.
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_save_payment:
                // Only turning the switch on opens the dialog; its submitted value comes back
                // through onValueSubmitted. Turning it off does nothing.
                if (isChecked)
                    new SearchFragment().show(getSupportFragmentManager(),
                            "SaveTemplateDialog");
                break;
            case R.id.location_switch:
                {
                    // Runtime permissions exist only from API 23. Below that the preference simply
                    // follows the switch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (!hasLocationPermission() && isChecked) {
                            // Request code 100. The switch stays on while the request is open, and
                            // onRequestPermissionsResult or onResume later turns it off if the
                            // permission is denied.
                            requestPermissions(
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                        } else {
                            if(isChecked) {
                                AppPreferences.setGeolocation(this, true);
                            } else {
                                AppPreferences.setGeolocation(this, false);
                            }
                        }
                    } else {
                        if(isChecked) {
                            AppPreferences.setGeolocation(this, true);
                        } else {
                            AppPreferences.setGeolocation(this, false);
                        }
                    }
                    break;
                }
        }
    }

    @Override
    public void onClick(View v) {
        // Starts as an empty intent; only the reorder branch replaces and uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.button_order_again:
                // 10 reopens the foreign-currency form and any other value the non-resident
                // domestic form, each getting the same order to prefill.
                if (repeatType == 10) {
                    intent = new Intent(this, FCYNewPaymentActivity.class);
                } else {
                    intent = new Intent(this, DomesticPaymentNonResidentsActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", paymentOrder);
                startActivity(intent);
                break;
            case R.id.button_print:
                UploadFileTask task = new UploadFileTask();
                // The report title depends on the express flag. The XML is uploaded with a pdf
                // extension, and the rendered path arrives in onCommunicationRendered.
                task.setUploadData(PaymentReportXml.buildFcyPaymentXml(this, paymentOrder, paymentOrder.getExpress() ?
                        getString(R.string.payments_domestic_payment) : getString(R.string.payments_international_payment), bankOrder, countryCode), "pdf",
                        "PaymentsOrderInternational", new UploadFileRequestTN());
                task.setShowsDialog(false);
                task.execute(getSupportFragmentManager());
                break;
            case R.id.img_attachment:
               try {
                    // Request code 0 is the one onActivityResult handles. Any exception from
                    // starting the picker is swallowed, so the tap then does nothing.
                    startActivityForResult(TelenorUtils.createPickImageIntent(getString(R.string.payments_attachment_label)), 0);
                } catch (Exception e) {
                }
                break;
            case R.id.button_send_mail:
                // With geolocation on, a fresh location is fetched and also cached in
                // currentLocation for the payment task. Otherwise an all-null location is sent,
                // which is non-null, so submitOrder loads the transfer.
                if (AppPreferences.isGeolocation(this)) {
                    submitOrder(currentLocation = getCurrentGeolocation(), JsonStreamWriter.pathToFileReference(imagePath));
                }
                else {
                    GeolocationTN location = new GeolocationTN(null, null,                                        null);
                    submitOrder(location, JsonStreamWriter.pathToFileReference(imagePath));
                }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataParam) {
        super.onActivityResult(requestCode, resultCode, dataParam);
        // Cancelled picks are ignored and keep the previous image and path.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    Uri pickedImage = dataParam.getData();
                    // Let's read picked image path using content resolver
                    String[] filePath = {MediaStore.Images.Media.DATA};
                    // Resolves the file path from the MediaStore DATA column. The path stays null
                    // if the cursor is null, the column is missing or the result has no row.
                    Cursor cursor = getContentResolver().query(pickedImage, filePath, null, null, null);
                    String imagePath = null;
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(filePath[0]);
                        if (columnIndex >= 0 && cursor.moveToFirst()) {
                            imagePath = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    }
                    // The same dimension is used for width, height and corner radius, so the
                    // preview is square.
                    int desiredSize = getResources().getDimensionPixelSize(R.dimen.payment_contacts_picture_radius);
                    final Bitmap remoteBitmapFromPath = TelenorUtils.loadBitmapFromPath(imagePath, desiredSize, desiredSize);
                    final RoundedBitmapDrawable roundedDrawable = new RoundedBitmapDrawable(remoteBitmapFromPath, desiredSize);
                    attachmentImage.setImageDrawable(roundedDrawable);
                    // A pick whose path cannot be resolved still replaces the preview, but the
                    // earlier path is kept for sending.
                    if(imagePath != null) {
                        this.imagePath = imagePath;
                    }
                    break;
            }
        }
    }

    @Override
    public final void onResult(CountriesTN countries) {
        if (countries != null) {
            // With geolocation off the order carries an all-null location. Otherwise it reuses the
            // location the send button captured, or fetches one if none was captured yet.
            if (!AppPreferences.isGeolocation(this)) {
                currentLocation = new GeolocationTN(null, null, null);
            } else {
                if (currentLocation == null) {
                    currentLocation = getCurrentGeolocation();
                }
            }
            PaymentOrderStatisticsTN statistics = paymentOrder.getStatistics();
            PaymentOrderBankInfoTN bankInfo = paymentOrder.getBankInfo();
            String countryName = null;
            // Keeps the matching country's name for the creditor bank and stores the upper-cased
            // code. Example: address "de" matching code "DE" gives the country's name and code
            // "DE".
            for (int i = 0; i < countries.getCountries().size(); i++) {
                CountryTN country = (CountryTN) countries.getCountries().get(i);
                // The loop does not break, so if several codes match ignoring case, the last one
                // sets the name and code.
                if (country.getCode().equalsIgnoreCase(bankInfo.getAddress().getCountryCode())) {
                    countryName = country.getName();
                    bankInfo.getAddress().setCountryCode(country.getCode().toUpperCase());
                }
            }

            ArrayList<TemplateDocumentTN> attachments = new ArrayList<>();
            // Each URI on the order becomes one attachment document; with no URIs the list is sent
            // empty.
            if (paymentOrder.getUris() != null && !paymentOrder.getUris().isEmpty()) {
                for (Uri fileUri : (ArrayList<Uri>) paymentOrder.getUris()) {
                    TemplateDocumentTN document = new TemplateDocumentTN();
                    String fileName = fileUri.getLastPathSegment();
                    String extension = "";
                    // The display name replaces the last path segment when the query returns a
                    // row. The extension is the text after the last dot, so "scan.pdf" gives
                    // "pdf". A name without a dot gives the whole name, because lastIndexOf
                    // returns -1 and the substring starts at 0.
                    Cursor cursor = getContentResolver().query(fileUri, new String[]{"_display_name"}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        fileName = cursor.getString(0);
                        extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    document.setId("");
                    document.setFileName(fileName);
                    // The blob holds a file reference to the URI, not the bytes.
                    document.setBlob(JsonStreamWriter.toFileReference(fileUri));
                    document.setExtension(extension);
                    attachments.add(document);
                }
            }

            CreatePaymentOrderTask task = new CreatePaymentOrderTask();
            // A fresh UUID is made on each call. Null statistics send empty basis and purpose, and
            // null bank info sends no creditor bank. The country name falls back to the code, and
            // the due date, parsed in the Belgrade calendar, fills both date arguments. A null
            // urgent flag becomes false and a null reference becomes empty, and non-express orders
            // send the literal "OUR".
            task.withArguments(UUID.randomUUID().toString(), paymentId,
                    paymentOrder.getCreditor(), paymentOrder.getDebtor(),
                    paymentOrder.getSettlementAccount(), paymentOrder.getAccount().getAccountNumber(),
                    statistics != null ? statistics.getBasis() : "", statistics != null ? String.valueOf(statistics.getPurposeCode()) : "", "0", "", "", "",
                    bankInfo != null ? new CreditorBankTN(bankInfo.getBankName(), bankInfo.getSwiftCode(),
                            bankInfo.getAddress().getStreet(), bankInfo.getAddress().getCity(),
                            bankInfo.getAddress().getCountryCode(), countryName != null ? countryName : bankInfo.getAddress().getCountryCode()) : null,
                    paymentOrder.getCurrency(), "", "", FormatHelper.parseBelgradeCalendar(paymentOrder.getDueDate()),
                    FormatHelper.parseBelgradeCalendar(paymentOrder.getDueDate()),
                    repeatType == 20 ?
                        PaymentType.DOMESTIC_PAYMENT.toString() : PaymentType.CROSSBOARDER_PAYMENT.toString(), "",
                    paymentOrder.getUrgent() == null ? false : paymentOrder.getUrgent(), paymentOrder.getCreditorReference() == null ? "" : paymentOrder.getCreditorReference(),
                    paymentOrder.getExpress() ?
                            getString(R.string.payments_domestic_payment) : "OUR",
                            currentLocation, "false", attachments, new ArrayList<>(), new ArrayList<>(), null);
            task.setShowsDialog(false);
            // The task's result is expected in onResult with a CommandResultTN, which shows the
            // success dialog.
            task.execute(getSupportFragmentManager());
        }
    }

    @Override
    public final void onCommunicationRendered(String path) {
        // A null path means nothing was rendered, so no download is offered. Otherwise the file is
        // offered under a fixed name.
        if (path != null) {
            new FileDownloadFragment().setFileData("PaymentsOrderInternational.pdf", path).show(
                    getSupportFragmentManager(), "GenericTNExecutor");
        }
    }


    @Override
    public final void onValueSubmitted(String paymentId) {
        // Stored before the countries request so onResult can use it when it builds the payment
        // task.
        this.paymentId = paymentId;
        CountriesRequest request = new CountriesRequest();
        request.setShowsDialog(false);
        request.execute(getSupportFragmentManager());
    }

    @Override
    public final boolean onCrossborderDetailsError(ClientException exception) {
        // Server error codes get a generic dialog, and other errors a short toast with the
        // exception message. Both cases return true.
        if (ErrorCodes.isServerError(exception.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.server_error), getString(R.string.server_unsupported_response));
        } else {
            Toast.makeText(this, exception != null ? exception.getMessage() : "", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public final void onResult(CommandResultTN commandResultTN) {
        // The message includes paymentId, the value entered in the save dialog.
        MessageDialog.show(getSupportFragmentManager(),
                getString(R.string.payments_success_title),
                getString(R.string.order_success_text_one, paymentId),
                getString(R.string.activity_result_dialog_button_text), 0, "SuccessFCYPaymentActivity",
                R.drawable.ic_email_go);

    }

    @Override
    public final void onPublicBeneficiariesLoaded(ResultHolderTN result) {
        // Account numbers are compared after dashes and spaces are removed, so "123-45 6" matches
        // "123456". The break exits only the inner loop, but the flag stays true.
        boolean accountExist = false;
        if (result.getItems() != null) {
            ArrayList<BeneficiaryTN> beneficiaries = TelenorUtils.toArrayList(result.getItems());
            for (BeneficiaryTN beneficiary : beneficiaries) {
                for (PaymentAccountTN account : (ArrayList<PaymentAccountTN>) beneficiary.getAccounts()) {
                    if (TelenorUtils.removeDashesAndSpaces(account.getAccountNumber()).equals(TelenorUtils.removeDashesAndSpaces(paymentOrder.getSettlementAccount()))) {
                        accountExist = true;
                        break;
                    }
                }
            }
        }
        // If no public beneficiary holds the account, including when the result has no items, the
        // search moves to personal beneficiaries by account number.
        if(!accountExist) {
            PersonalBeneficiariesRequest request = new PersonalBeneficiariesRequest();
            request.setParameters(paymentOrder.getSettlementAccount(), "account-number", 50, 1, "", "");
            request.setShowsDialog(false);
            request.execute(getSupportFragmentManager());
        }
    }

    @Override
    public final void onPersonalBeneficiariesLoaded(ResultHolderTN result) {
        boolean alreaduInBeneficiaries = false;
        if (result.getItems() != null) {
            TelenorUtils.toArrayList(result.getItems());
            // Any match, counted by total count, means the beneficiary exists. A result with no
            // items is treated as no match.
            alreaduInBeneficiaries = result.getTotalCount() > 0;
        }
        if (!alreaduInBeneficiaries) {
            ArrayList<PaymentAccountTN> accounts = new ArrayList<>();
            // The new beneficiary gets a single account that carries only the settlement account
            // number.
            accounts.add(new PaymentAccountTN(paymentOrder.getSettlementAccount(), null, null, null, null, null));
            CreatePersonalBeneficiaryTask task = new CreatePersonalBeneficiaryTask();
            // Name, address and city come from the order's creditor, and a fresh UUID is made for
            // each request.
            task.withArguments(UUID.randomUUID().toString(),
                    paymentOrder.getCreditor().getName(), "", paymentOrder.getCreditor().getAddress(), paymentOrder.getCreditor().getCity(), "", null, false, accounts, new ArrayList<>(), new ArrayList<>(),
                    new ArrayList<>(), null);
            task.setShowsDialog(false);
            task.execute(getSupportFragmentManager());
        }
    }

    @Override
    public final void handleResult(PaymentOrderCrossborderTransferTN pot) {
        PictureUploadLoader request = new PictureUploadLoader();
        request.withPictureParams(pot.getInstructionIdentification(), "", signature, geolocation);
        request.setShowsDialog(false);
        request.execute(getSupportFragmentManager());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Stored even for empty results, because onResume reads it when the decision is deferred.
        this.grantResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // The rationale check is true after a denial the system may ask about again. It is false
        // after a grant or a permanent denial, so in that case the result is final.
        boolean shouldShowRequestPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                shouldShowRequestPermissionRationale(permissions[0]) : false;
        if(!shouldShowRequestPermission){
            locationPermissionPending = false;
            // A grant leaves the switch as it is and turns geolocation on.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // Unchecking the switch fires onCheckedChanged with false, which writes the same
                // false preference.
                locationSwitch.setChecked(false);
                AppPreferences.setGeolocation(this, false);
                MessageDialog.show(getSupportFragmentManager(),
                        getString(R.string.user_response_decline_text_one),
                        getString(R.string.user_response_decline_text_two),
                        getString(R.string.activity_result_dialog_button_text), 0, "SuccessFCYPaymentActivity", 0);
                return;
            }
            AppPreferences.setGeolocation(this, true);
        }
        else {
            // The decision is left to onResume, which runs when the permission dialog closes.
            locationPermissionPending = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(locationPermissionPending){
            // The first denial turns geolocation off, shows the dialog and stops. Each grant seen
            // before it turns the switch on.
            for(int grantResult : grantResults){
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    locationSwitch.setChecked(false);
                    AppPreferences.setGeolocation(this, false);
                    MessageDialog.show(getSupportFragmentManager(),
                            getString(R.string.user_response_decline_text_one),
                            getString(R.string.user_response_decline_text_three),
                            getString(R.string.activity_result_dialog_button_text), 0, "SuccessFCYPaymentActivity", 0);
                    break;
                }
                else {
                    locationSwitch.setChecked(true);
                    AppPreferences.setGeolocation(this, true);
                }
            }
            // Cleared so later resumes do not repeat the dialog.
            locationPermissionPending = false;
        }
    }

    // Without location and signature the flow ends; otherwise the transfer is loaded before the upload.
    private void submitOrder(GeolocationTN geolocation, String signature) {
        if (geolocation != null || signature != null) {
            this.geolocation = geolocation;
            this.signature = signature;
            CrossborderTransferLoader request = new CrossborderTransferLoader();
            // Looks up the transfer by order id; its result continues in handleResult.
            request.withTransfer(paymentOrder.getOrderId(), "");
            request.setShowsDialog(false);
            request.execute(getSupportFragmentManager());
        }
        else {
                // Same navigation as handlePictureUploaded.
                if (fromTransactionDetails) {
                    Intent intent = new Intent(this, TransactionsListActivity.class);
                    TransactionFilter filter = TransactionFilter.executed;
                    if (transactionType.toLowerCase().equalsIgnoreCase(TransactionFilter.executed.toString())) {
                        filter = TransactionFilter.executed;
                    } else if (transactionType.toLowerCase().equalsIgnoreCase(TransactionFilter.rejected.toString())) {
                        filter = TransactionFilter.rejected;
                    } else if (transactionType.toLowerCase().equalsIgnoreCase(TransactionFilter.future.toString())) {
                        filter = TransactionFilter.future;
                    } else if (transactionType.toLowerCase().equalsIgnoreCase(TransactionFilter.draft.toString())) {
                        filter = TransactionFilter.draft;
                    } else if (transactionType.toLowerCase().equalsIgnoreCase(TransactionFilter.pending.toString())) {
                        filter = TransactionFilter.pending;
                    }
                    intent.putExtra("shownTab", filter);
                    intent.putExtra("rs.brarilor.ACCOUNT", paymentOrder.getAccount());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, PaymentMenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
        }
    }

    private GeolocationTN getCurrentGeolocation() {
        // Returns an empty GeolocationTN when there is no last known fix; otherwise it returns the
        // reverse-geocoded address of that fix.
        GeolocationTN geolocation = new GeolocationTN();
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Uses a cached last location and does not request a new fix.
        Location loc = TelenorUtils.getBestLastLocation(locationManager);
        if (loc != null) {
            geolocation = PoiGeoUtil.reverseGeocode(this, new LatLng(loc.getLatitude(), loc.getLongitude()));
        }
        return geolocation;
    }

    private boolean hasLocationPermission() {
        // Only fine location is checked, so coarse-only access counts as no permission.
        int permissionCheck = ActivityCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

}
