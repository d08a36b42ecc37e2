/*
 * Shows the screen after a transfer between a client's accounts and lets the user attach a receipt
 * picture and a location before leaving. initViews starts a CustomerAccountLoader, and onResult
 * stores the accounts in the UserSession before it binds the views and reads the intent extras, so
 * those fields stay null until loading succeeds. Leaving through btn_back or the system back key
 * goes through submitTransfer. It either navigates away directly or starts a PictureUploadLoader,
 * whose handlePictureUploaded callback then navigates back. Permission denials are reported at
 * once, or deferred to onResume when a rationale is available.
 */
package hr.telleza.android.jimba.telenor.payments.internal;

import android.Manifest;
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
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.RoundedBitmapDrawable;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.loans.LoansActivity;
import hr.telleza.android.jimba.telenor.myaccounts.MyAccountsActivity;
import hr.telleza.android.jimba.telenor.payments.PaymentMenuActivity;
import hr.telleza.android.jimba.telenor.payments.standingorders.NewStandingOrderActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.NameDataCallback;
import hr.telleza.android.jimba.telenor.util.io.UriImageFragment;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureUploadLoader;

import java.util.ArrayList;

/**
 * Screen shown once an internal client transfer is done.
 */
public class InterClientTransferDoneActivity extends TelenorMenuActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, NameDataCallback, CustomerAccountErrorHandler,
        CustomerAccountResultHandler, PictureResultHandler {

    /**
     * Writes the geolocation preference through onCheckedChanged; it is bound in onResult.
     */
    private CompoundButton locationSwitch;

    /**
     * Shows the picked receipt as a rounded thumbnail; it is null until onResult binds it, so
     * onActivityResult depends on the accounts having loaded first.
     */
    private ImageView receiptImage;

    /**
     * Tag received in onLoaded and passed to submitTransfer as the image stamp; it stays null when
     * nothing was loaded, which submitTransfer treats as no picture.
     */
    private String fromTag;

    /**
     * Read from the intent in onResult; it identifies the transfer that the upload attaches the
     * picture and location to.
     */
    private String transferId;

    /**
     * From the "repay" extra; when true and there is nothing to upload, leaving goes to
     * LoansActivity instead of navigateBack.
     */
    private boolean repay;

    /**
     * Set when a denial comes with a rationale available; onResume then shows the allow hint once
     * and clears it.
     */
    private boolean permissionPending;

    /**
     * Permission name from the last deferred request; it starts as "" so the equals call in
     * onResume always has a non-null receiver.
     */
    private String permission;
    /**
     * Results of the latest permission request, walked in onResume while permissionPending is set;
     * both are assigned in onRequestPermissionsResult.
     */
    private int[] grantResults;

    /**
     * Account passed in the intent; only its number is used, on the repay path.
     */
    private AccountTN account;


    public InterClientTransferDoneActivity() {
        super();
        permission = "";
    }


    @Override
    protected final int getLayoutId() {
        return R.layout.activity_inter_client_transfer_done;
    }


    /**
     * Chooses the exit from what there is to attach. With neither a location nor an image it
     * leaves at once; otherwise navigation waits for the upload callback. Example: geolocation on
     * with no picture gives (geo, null), so the upload carries geo and a null image.
     */
    private void submitTransfer(GeolocationTN geo, String imageStamp) {
        if ((geo == null) && (imageStamp == null)) {
            if (repay) {
                AccountHelper.findArrangementByAccountNumber(account.getAccountNumber());
                // CLEAR_TOP returns to an existing LoansActivity carrying the repay flag, and
                // finish closes this screen.
                startActivity(new Intent(this, LoansActivity.class).putExtra("repay", true)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            } else {
                navigateBack(true);
            }
        } else {
            final PictureUploadLoader pl = new PictureUploadLoader();
            if (geo != null && imageStamp == null) {
                pl.withPictureParams(transferId, "", null, geo);
            } else if (geo == null && imageStamp != null) {
                // An image without a location is sent with a GeolocationTN built from three nulls
                // rather than a null reference.
                pl.withPictureParams(transferId, "", imageStamp, new GeolocationTN(null, null,
                        null));
            } else {
                pl.withPictureParams(transferId, "", imageStamp, geo);
            }

            // The loader runs through the fragment manager, and completion arrives in
            // handlePictureUploaded.
            pl.execute(getSupportFragmentManager());
        }
    }


    /**
     * Only persists the flag that onBackPressed and btn_back later read to decide whether to look
     * up a location.
     */
    private void setLocationTracking(final boolean state) {
        AppPreferences.setGeolocation(this, state);
    }

    /**
     * The target depends on the "rs.brarilorEXTRA_FROM_ACTIVITY" extra, whose key has no dot
     * after "brarilor", unlike the other keys; senders must spell it the same way. Every
     * branch uses CLEAR_TOP, so an existing instance of the target is reused and the screens above
     * it are closed.
     */
    private void navigateBack(boolean refreshAccounts) {
        final Intent intent;
        if (getIntent() != null && "PaymentMenuActivity".equals(getIntent().
                getStringExtra("rs.brarilorEXTRA_FROM_ACTIVITY"))) {
            intent = new Intent(this, PaymentMenuActivity.class);
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (getIntent() != null && "QuickPayWidget".equals(getIntent().
                getStringExtra("rs.brarilorEXTRA_FROM_ACTIVITY"))) {
            final Intent i = new Intent(this, DashboardActivity.class);
            startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (refreshAccounts) {
            startActivity(new Intent(this, MyAccountsActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("refresh_accounts", false));
        } else {
            startActivity(new Intent(this, MyAccountsActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    /**
     * Reverse-geocodes the best last known fix into a GeolocationTN without requesting a new one;
     * it returns null when there is no fix, which submitTransfer treats as no location.
     */
    private GeolocationTN refresh() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location l = TelenorUtils.getBestLastLocation(lm);
        if (l != null) {
            GeolocationTN g = PoiGeoUtil.reverseGeocode(this, new LatLng(l.getLatitude(), l.getLongitude()));
            return g;
        }
        return null;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        // The rest of the screen is set up only in onResult, or just the back button in
        // onCustomerAccountError, so nothing else is clickable until the load finishes.
        final CustomerAccountLoader accountLoader = new CustomerAccountLoader();
        accountLoader.configure(new ArrayList<>(), new ArrayList<>(), 50, 1, "", "")
                .execute(getSupportFragmentManager());

        TelenorUtils.applyWindowInsets(findViewById(R.id.ll_content), this);
    }

    @Override
    protected final void onReset() {

    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }

    @Override
    public final void onLoaded(final String realName, final String tag) {
        // Keeps the tag as the stamp that submitTransfer uploads; realName is not used.
        fromTag = tag;
    }

    @Override
    public final void onResult(final ResultHolderTN result) {
        // Replaces the session's account list with the loaded items before any view is bound.
        ArrayList<AccountTN> accountList = TelenorUtils.toArrayList(result.getItems());
        final UserSession session = UserSession.requireSession();
        session.setAccounts(accountList);

        setTitle(R.string.payments_history_header_title);
        findViewById(R.id.btn_history_payUtility).setOnClickListener(this);
        findViewById(R.id.btn_history_nextPayment).setOnClickListener(this);
        receiptImage = (ImageView) findViewById(R.id.iv_upload_picture);
        receiptImage.setOnClickListener(this);

        transferId = getIntent().getStringExtra("rs.brarilor.EXTRA_TRANSFER_ID");

        locationSwitch = (CompoundButton) findViewById(R.id.sc_location_tracking);
        locationSwitch.setOnCheckedChangeListener(this);
        // Forced off after the listener is attached, so any resulting change goes through
        // onCheckedChanged and is written to preferences.
        locationSwitch.setChecked(false);

        findViewById(R.id.btn_back).setOnClickListener(this);

        repay = getIntent().getBooleanExtra("repay", false);
        account = (AccountTN) getIntent().getParcelableExtra(".ARGUMENT_ACCOUNT");
    }

    @Override
    public final boolean onCustomerAccountError(final ClientException clientException) {
        // Binds the back button on failure as well, so the user can still leave when the accounts
        // did not load; the other buttons stay unbound.
        findViewById(R.id.btn_back).setOnClickListener(this);

        // Only server errors show a dialog; other error codes close silently, since true is
        // returned either way.
        if (ErrorCodes.isServerError(clientException.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.popup_title_error_oops), getString(R.string.popup_message_error_oops));
        }

        // Error already handled
        return true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the image picker started from the iv_upload_picture click.
        if ((resultCode == RESULT_OK) && (requestCode == 1)) {
            final Uri returnUri = data.getData();

            // Load bitmap
            Cursor cursor = getContentResolver().query(returnUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            String imageFilePath = null;
            if (cursor != null) {
                try {
                    // If the DATA column is missing (index -1) or the cursor is empty, the path
                    // stays null and no thumbnail is drawn.
                    final int column = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (column >= 0 && cursor.moveToFirst()) {
                        imageFilePath = cursor.getString(column);
                    }
                } finally {
                    cursor.close();
                }
            }

            // The bitmap is decoded to a square of this many pixels on each side and rounded to
            // the same size.
            final int size = getResources().getDimensionPixelSize(R.dimen.standard_width_height);

            if (imageFilePath != null) {
                Bitmap bitmap = TelenorUtils.loadBitmapFromPath(imageFilePath, size, size);
                RoundedBitmapDrawable round = new RoundedBitmapDrawable(bitmap, size);
                receiptImage.setImageDrawable(round);
            }

            // The fragment is shown for every picked URI, whether or not a file path was found.
            final UriImageFragment imageFragment = new UriImageFragment();
            imageFragment.setUri(returnUri);
            imageFragment.show(getSupportFragmentManager(), "GenericTNExecutor");
        }
    }

    @Override
    public void onBackPressed() {
        // Makes the same choice as the btn_back case without calling super. When geolocation is
        // off, InternalClientTransferActivity is also started after submitTransfer.
        if(AppPreferences.isGeolocation(this)) {
            submitTransfer(refresh(),fromTag );
        } else {
            submitTransfer((GeolocationTN) null, fromTag);
            startActivity(new Intent(this, InternalClientTransferActivity.class));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the location switch is handled here.
        if (buttonView.getId() == R.id.sc_location_tracking) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean hg = ActivityCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                if (!hg) {
                    // Without the permission the preference is stored as false whatever the switch
                    // shows; the answer arrives in onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                    setLocationTracking(false);
                } else {
                    setLocationTracking(isChecked);
                }

            } else {
                // Before API 23 permissions are granted at install time, so the switch value is
                // stored directly.
                setLocationTracking(isChecked);
            }

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // With geolocation on, a location is looked up now, but refresh may still return
                // null, which gives the same result as the off branch.
                if(AppPreferences.isGeolocation(this)) {
                    submitTransfer(refresh(),fromTag );
                } else {
                    submitTransfer((GeolocationTN) null, fromTag);
                }
                break;
            case R.id.iv_upload_picture:
                // If storage permission is missing, only the request is made, and the user must
                // tap again after granting it to open the picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean hg = ActivityCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

                    if (!hg) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        // The pick result returns to onActivityResult with request code 1.
                        startActivityForResult(TelenorUtils.createPickImageIntent(getString(R.string.popup_title_load_image)), 1);
                    }
                } else {
                    startActivityForResult(TelenorUtils.createPickImageIntent(getString(R.string.popup_title_load_image)), 1);
                }
                break;
            case R.id.btn_history_payUtility:
                // Forwards both pager positions and the amount, using 0 and 0.0 when the incoming
                // intent lacks them.
                startActivity(new Intent(this, InternalClientTransferActivity.class)
                        .putExtra("rs.brarilor.EXTRA_PAGE_FROM_INDEX", getIntent().getIntExtra("rs.brarilor.EXTRA_PAGE_FROM_INDEX", 0))
                        .putExtra("rs.brarilor.EXTRA_PAGE_TO_INDEX", getIntent().getIntExtra("rs.brarilor.EXTRA_PAGE_TO_INDEX", 0))
                        .putExtra("rs.brarilor.EXTRA_TRANSFER_AMOUNT", getIntent().getDoubleExtra("rs.brarilor.EXTRA_TRANSFER_AMOUNT", 0.0)));
                break;
            case R.id.btn_history_nextPayment:
                Intent i = new Intent(this, NewStandingOrderActivity.class);
                // The tag value and the order parcelable are passed to the standing-order screen
                // as received.
                i.putExtra("STANDING_ORDER_TAG", 4);
                i.putExtra("rs.brarilor.EXTRA_ORDER", (Parcelable) getIntent().getParcelableExtra("rs.brarilor.EXTRA_ORDER"));
                startActivity(i);
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        this.grantResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }


        // Below API 23 this stays false, so a denial is always reported immediately.
        boolean mShouldShowRequestPermissionRationale = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mShouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(permissions[0]);
        }


        // Without a rationale a denial shows the deny message at once, while a grant shows
        // nothing.
        if (!mShouldShowRequestPermissionRationale) {
            permissionPending = false;


            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // Location has its own message; any other permission gets the gallery text.
                if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    MessageDialog.show(getSupportFragmentManager(), getString(R.string.Permission_title), getString(R.string.Permission_location_deny), getString(R.string.Permission_ok), 0, "TelenorMenuActivity", 0);
                } else {
                    MessageDialog.show(getSupportFragmentManager(), getString(R.string.Permission_title), getString(R.string.Permission_gallery_deny), getString(R.string.Permission_ok), 0, "TelenorMenuActivity", 0);
                }
            }
        } else {
            // Remembered so the hint can be shown once the user returns to the screen
            permissionPending = true;
            permission = permissions[0];
        }

    }

    @Override
    public void onResume() {

        super.onResume();
        // Shows the allow hint for the first denied result only, then clears the flag so the hint
        // appears once per deferred request.
        if (permissionPending) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        MessageDialog.show(getSupportFragmentManager(), getString(R.string.Permission_title), getString(R.string.Permission_location_allow), getString(R.string.Permission_ok), 0, "TelenorMenuActivity", 0);
                    } else
                        MessageDialog.show(getSupportFragmentManager(), getString(R.string.Permission_title), getString(R.string.Permission_gallery_allow), getString(R.string.Permission_ok), 0, "TelenorMenuActivity", 0);
                    break;
                }
            }
            permissionPending = false;
        }


    }

    @Override
    public final void handlePictureUploaded() {
        // The upload finished, so navigation takes the branch that adds no refresh extra.
        navigateBack(false);
    }
}
