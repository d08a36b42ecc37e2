/*
 * Confirmation screen shown after a currency exchange. Its buttons start another buy/sell
 * exchange, create a standing order, open a new exchange or request the PDF confirmation, and a
 * toggle sends the device location. The completed order's identifier arrives as an intent extra in
 * orderComplete and is used for both the print request and the location upload. Location and
 * storage permissions follow one pattern: onRequestPermissionsResult stores the answer and which
 * permission it was for, and onResume shows the matching denial message. The back key does
 * nothing, so the user leaves through the buttons.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.model.FCYPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.standingorders.NewStandingOrderActivity;
import hr.telleza.android.jimba.telenor.payments.templates.SearchFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureUploadLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;

public class SuccessfulExchangePaymentActivity extends TelenorMenuActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, UploadFileResultHandler {

    /**
     * Optional payment order from the intent; when it is present, the repeat payment link is shown
     * and wired.
     */
    FCYPaymentOrder paymentOrder;
    /**
     * Identifier of the completed exchange, sent as unikum in the print parameters and as the
     * first upload parameter with the location.
     */
    private String orderComplete;
    private int[] grantResults;
    /**
     * Starts non-null so the equals call in onResume cannot throw; it holds the permission whose
     * denial onResume should report.
     */
    private String pendingPermission = "";
    /**
     * Set when a denial came while a rationale could still be shown; onResume reports it and
     * clears it.
     */
    private boolean permissionPending;
    private CompoundButton locationToggle;

    private void sendLocation(GeolocationTN geolocation) {
        // Uploads the location for orderComplete with an empty second parameter and a null third
        // one.
        PictureUploadLoader uploadLoader = new PictureUploadLoader();
        uploadLoader.withPictureParams(orderComplete, "", null, geolocation);
        uploadLoader.execute(getSupportFragmentManager());
    }

    /**
     * Stores the choice in preferences in both cases. When turned on, it sends the best last known
     * location, or sends nothing if no location is known; a fix at 45.81, 15.98 becomes the
     * strings "45.81" and "15.98".
     */
    private void toggleLocation(boolean setGeolocation) {
        if (setGeolocation) {
            AppPreferences.setGeolocation(this, true);
            final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            final Location gc = TelenorUtils.getBestLastLocation(locationManager);
            if (gc != null) {
                // LatLng clamps latitude to -90..90 and wraps longitude into -180..180 before the
                // values are turned into strings.
                final LatLng location = new LatLng(gc.getLatitude(), gc.getLongitude());
                sendLocation(new GeolocationTN(String.valueOf(location.latitude), String.valueOf(location.longitude), null));
            }
        } else {
            AppPreferences.setGeolocation(this, false);
        }
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.successful_payment_title);
        findViewById(R.id.exchange_buy_sell).setOnClickListener(this);
        findViewById(R.id.exchange_succ_payment_standing_order).setOnClickListener(this);
        findViewById(R.id.exchange_print).setOnClickListener(this);
        Intent intent = getIntent();
        paymentOrder = intent.getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");
        if (paymentOrder != null) {
            final TextView repeatOrder = findViewById(R.id.exchange_succ_payment_repeat_payment);
            repeatOrder.setVisibility(View.VISIBLE);
            // The listener is given this activity and handles the repeat action.
            repeatOrder.setOnClickListener(new RepeatPaymentClickListener(this));
        }
        locationToggle = findViewById(R.id.payment_summary_send_location);
        // Registering the listener does not fire it for the toggle's current state, only for later
        // changes.
        locationToggle.setOnCheckedChangeListener(this);
        orderComplete = getIntent().getStringExtra("rs.brarilor.EXCHANGE_ORDER_COMPLETE");
        findViewById(R.id.payment_succ_exchange_new_payment).setOnClickListener(this);
        TelenorUtils.applyWindowInsets(findViewById(R.id.my_payments_container), this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_successful_exchange_payment;
    }

    @Override
    public void onBackPressed() {
        //overridden - no back
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.payment_summary_send_location:
                boolean setLocation = isChecked;
                // From Android M the granted state decides. Without permission, a request is made
                // and location sharing is stored as off; with permission, the toggle's new state
                // is applied. Earlier versions apply the toggle state directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setLocation = (ActivityCompat.checkSelfPermission(getBaseContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
                    if (!setLocation) {

                        // Nothing re-runs this after the permission is granted, so the toggle must
                        // change again before a location is sent; the toggle itself is not
                        // switched back here.
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                        setLocation = false;
                        toggleLocation(setLocation);
                    } else {
                        toggleLocation(isChecked);
                    }
                } else {
                    toggleLocation(setLocation);
                }
                break;
            case R.id.payment_summary_template:
                // The template dialog opens only on checking; unchecking does nothing.
                if (isChecked) {
                    final SearchFragment dialog = new SearchFragment();
                    dialog.show(getSupportFragmentManager(), "SaveTemplateDialog");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        final Intent intent;
        switch (v.getId()) {
            case R.id.exchange_buy_sell:
                intent = new Intent(SuccessfulExchangePaymentActivity.this, CurrencyBuySellActivity.class);
                // Forwards the EXCHANGE_ORDER extra this screen was started with; the Parcelable
                // cast selects the putExtra overload for the generic getParcelableExtra result.
                intent.putExtra("rs.brarilor.EXCHANGE_ORDER", (Parcelable) getIntent().getParcelableExtra("rs.brarilor.EXCHANGE_ORDER"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.exchange_succ_payment_standing_order:
                final Intent standingOrderIntent = new Intent(this, NewStandingOrderActivity.class);
                // Uses the same tag 3 and the forwarded order as the details screen does, and
                // CLEAR_TOP brings back a standing order screen already in the task.
                standingOrderIntent.putExtra("STANDING_ORDER_TAG", 3);
                standingOrderIntent.putExtra("rs.brarilor.EXCHANGE_ORDER", (Parcelable) getIntent().getParcelableExtra("rs.brarilor.EXCHANGE_ORDER"));
                standingOrderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(standingOrderIntent);
                break;
            case R.id.payment_succ_exchange_new_payment:
                intent = new Intent(SuccessfulExchangePaymentActivity.this, CurrencyExchangeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.exchange_print:
                // Storage permission is checked only from Android M; if it is missing, it is
                // requested and the user must tap print again after granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final int check = ActivityCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (check != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        return;
                    }
                    String lang = TelenorUtils.getReportLanguage(this);
                    final UploadFileTask uploadFileTask = new UploadFileTask();
                    // With orderComplete U1 and language en, this gives
                    // <parameters><unikum>U1</unikum><ReportLanguage>en</ReportLanguage></parameters>.
                    String docData = "<parameters>" +
                            "<unikum>" + orderComplete + "</unikum>" +
                            "<ReportLanguage>" + lang + "</ReportLanguage>" +
                            "</parameters>";
                    final String docName = "PaymentConfirmationCurrencyExchange";
                    uploadFileTask.setUploadData(docData, "pdf", docName, new UploadFileRequestTN()).execute(getSupportFragmentManager());
                } else {
                    // Before Android M, the same request is sent with no runtime check.
                    String lang = TelenorUtils.getReportLanguage(this);
                    final UploadFileTask uploadFileTask = new UploadFileTask();
                    String docData = "<parameters>" +
                            "<unikum>" + orderComplete + "</unikum>" +
                            "<ReportLanguage>" + lang + "</ReportLanguage>" +
                            "</parameters>";
                    final String docName = "PaymentConfirmationCurrencyExchange";
                    uploadFileTask.setUploadData(docData, "pdf", docName, new UploadFileRequestTN()).execute(getSupportFragmentManager());
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Stored first so onResume loops over the latest answer; empty arrays from a cancelled
        // request stop here.
        this.grantResults = grantResults;
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // When no rationale would be shown, the denial is reported now, with text chosen by which
        // permission was refused. Otherwise the permission is remembered and onResume reports it.
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || !shouldShowRequestPermissionRationale(permissions[0])) {
            permissionPending = false;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    MessageDialog.show(getSupportFragmentManager(), getString(R.string.geolocation_denied),
                            getString(R.string.geolocation_denied_description),
                            getString(R.string.ok), 0, "TelenorMenuActivity", 0);
                } else {
                    MessageDialog.show(getSupportFragmentManager(), getString(R.string.geolocation_denied),
                            getString(R.string.action_plugin_write_permission_denied),
                            getString(R.string.ok), 0, "TelenorMenuActivity", 0);
                }
            }
        } else {
            permissionPending = true;
            pendingPermission = permissions[0];
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissionPending) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    // pendingPermission picks the message: location gets the location text, and
                    // any other permission gets the print text.
                    if (pendingPermission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        MessageDialog.show(getSupportFragmentManager(), getString(R.string.geolocation_denied),
                                getString(R.string.permission_location_denied_message),
                                getString(R.string.ok), 0, "TelenorMenuActivity", 0);
                    } else {
                        MessageDialog.show(getSupportFragmentManager(), getString(R.string.geolocation_denied),
                                getString(R.string.payment_details_print_permission_denied),
                                getString(R.string.ok), 0, "TelenorMenuActivity", 0);
                    }
                    break;
                }
            }
            // Cleared after the loop, so the message appears at most once per permission answer.
            permissionPending = false;
        }
    }

    @Override
    public final void onCommunicationRendered(String document) {
        // A null document is ignored; otherwise it is offered for download as Instructions.pdf.
        if (document != null) {
            final FileDownloadFragment fileDownloadFragment = new FileDownloadFragment();
            fileDownloadFragment
                    .setFileData("Instructions.pdf", document)
                    .show(getSupportFragmentManager(), "GenericTNExecutor");
        }
    }

    @Override
    protected final void onReset() {

    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.EXCHANGE;
    }

}
