/*
 * Shows the final screen after a top-up, built from the transfer id and order passed in the
 * intent. The user can start another top-up, which reopens the tab screen with the same order so
 * the form is prefilled. Alternatively the user can finish. When the location toggle is checked,
 * finishing first uploads the last known location against the transfer id and opens the payment
 * menu only when handlePictureUploaded fires. The back button is swallowed, and each change of the
 * toggle is written to preferences.
 */
package hr.telleza.android.jimba.telenor.payments.topup;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.payments.PaymentMenuActivity;
import hr.telleza.android.jimba.telenor.payments.model.TopUpPaymentOrder;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureUploadLoader;

public class SuccessfulTopupPaymentActivity extends TelenorMenuActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, PictureResultHandler {

    private String transferId;
    private TopUpPaymentOrder paymentOrder;
    /**
     * The toggle is read when done is tapped to decide whether a location upload happens first.
     */
    private CompoundButton locationToggle;

    @Override
    protected void onReset() {}

    @Override
    protected void initViews(Bundle savedInstanceState) {
        AccountHelper.startAccountCacheTask(this);

        setTitle(R.string.topup_success_title);
        transferId = getIntent().getStringExtra("rs.brarilor.EXTRA_TRANSFER_ID");
        paymentOrder = getIntent().getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");

        findViewById(R.id.another_transfer_button).setOnClickListener(this);

        locationToggle = (CompoundButton) findViewById(R.id.geolocation_toggle);
        // The toggle is reset before the listener is attached, so this initial unchecking does not
        // write the preference.
        locationToggle.setChecked(false);
        locationToggle.setOnCheckedChangeListener(this);

        findViewById(R.id.done_button).setOnClickListener(this);

        TelenorUtils.applyWindowInsets(findViewById(R.id.root_view), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.payment_success;
    }

    @Override
    protected MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }

    /**
     * The empty body makes the back button do nothing, so the screen can only be left through its
     * buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.another_transfer_button:
                Intent next = new Intent(this, PrepaidTopupActivity.class);
                // CLEAR_TOP removes any activities above an existing instance of the top-up
                // screen. Finishing this one removes the success screen as well.
                next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Passing the order back makes the form select the same account and prefill the
                // number and amount on the matching tab.
                next.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", paymentOrder);
                startActivity(next);
                finish();
                break;
            case R.id.done_button:
                if (!locationToggle.isChecked()) {
                    openPaymentMenu();
                } else {
                    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // If no last location is available, the payment menu opens without an upload.
                    Location mLocation = TelenorUtils.getBestLastLocation(locationManager);

                    if (mLocation != null) {
                        LatLng mapLocation = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
                        PictureUploadLoader pictureUploadTask = new PictureUploadLoader();
                        // The coordinates are sent as strings, and the third field is left null.
                        GeolocationTN location = new GeolocationTN(String.valueOf(mapLocation.latitude), String.valueOf(mapLocation.longitude), null);
                        // Only the transfer id and location carry values, and the two middle
                        // arguments are passed empty.
                        pictureUploadTask.withPictureParams(transferId, "", "", location);
                        // The screen stays open until handlePictureUploaded opens the payment
                        // menu.
                        pictureUploadTask.execute(getSupportFragmentManager());
                    } else {
                        openPaymentMenu();
                    }
                }
                break;
        }
    }

    @Override
    public void handlePictureUploaded() {
        openPaymentMenu();
    }

    /**
     * This is used both directly and after an upload. CLEAR_TOP returns to an existing payment
     * menu, and finish removes this screen.
     */
    private void openPaymentMenu() {
        Intent next = new Intent(this, PaymentMenuActivity.class);
        next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(next);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.geolocation_toggle:
                // The preference follows every user change of the toggle.
                AppPreferences.setGeolocation(this, isChecked);
                break;
        }
    }
}
