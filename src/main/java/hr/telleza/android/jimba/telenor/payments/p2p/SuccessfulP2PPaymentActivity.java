/*
 * Runs the screen shown after a person-to-person transfer. initViews reads the transfer id, a
 * mobile-or-email flag, the payment order and an optional creditor profile from intent extras and
 * registers this activity as the listener of its views. Clicks then pick an avatar image, send
 * location and recipient data through a picture upload loader, render the order as a PDF, or go
 * back to the entry screen. Permission outcomes are kept in fields so onResume can show the
 * explanation dialog, and the upload callbacks finish the activity or offer the rendered file for
 * download.
 */
package hr.telleza.android.jimba.telenor.payments.p2p;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.RoundedBitmapDrawable;
import hr.telleza.android.jimba.telenor.payments.model.P2PPaymentOrder;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;
import hr.telleza.android.jimba.telenor.payments.PaymentReportXml;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.telleza.android.jimba.telenor.util.io.NameDataCallback;
import hr.telleza.android.jimba.telenor.util.io.UriImageFragment;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureUploadLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;

public class SuccessfulP2PPaymentActivity extends TelenorMenuActivity implements View.OnClickListener, NameDataCallback, CompoundButton.OnCheckedChangeListener, UploadFileErrorHandler, UploadFileResultHandler, PictureResultHandler {

    /**
     * Receives the rounded preview in onActivityResult; it is the same imageUser view whose tap
     * opens the image chooser.
     */
    private ImageView imagePreview;

    /**
     * Its checked state decides whether pictureButton attaches a location; setLocationChecked
     * writes it together with the geolocation preference.
     */
    private CompoundButton locationToggle;
    private String transferId;
    /**
     * Defaults to true when the extra is absent; selects the label text and which entry activity
     * btnBack returns to.
     */
    private boolean isMobile;
    private P2PPaymentOrder paymentOrder;

	private int selectedAccountPos = 0;

    /**
     * Null means no creditor profile was passed; it then picks the plain label, the XML builder
     * without a profile and the PendingPaymentsOrder upload name.
     */
    private IndividualProfileTN creditorInfo = null;
    /**
     * Permission whose rationale dialog is deferred to onResume; read only while
     * pendingPermissionRationale is true.
     */
    private String permission = "";
    private boolean pendingPermissionRationale;
    private int[] grantResults;
    /**
     * Set only through onLoaded; while null, submitTransfer sends no recipient.
     */
    private String recipient;

    /**
     * Handles the image chooser result started with request code 1 from the imageUser click. The
     * returned uri is resolved to a file path, and only when a path is found are the preview and
     * UriImageFragment shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1) {
                    Uri uri = data.getData();

                    String selectedImagePath = null;

                    // Get the path from the Uri
                    if(Build.VERSION.SDK_INT >= 19) {
                        String wholeImageID = "";
                        // From API 19, media-provider document uris are looked up by id in the
                        // external images table; any other uri is queried for its own DATA column.
                        if (DocumentsContract.isDocumentUri(this, uri)
                                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
                            // The id part follows the colon: an id like x:42 yields 42, and an id
                            // without a colon is kept whole because indexOf returns -1 and the
                            // substring starts at 0.
                            wholeImageID = DocumentsContract.getDocumentId(uri);

                            // Split at colon, use second item in the array
                            String id = wholeImageID.substring(wholeImageID.indexOf(':') + 1);

                            String[] column = {MediaStore.Images.Media.DATA};

                            // where id is equal to
                            String sel = MediaStore.Images.Media._ID + "=?";

                            Cursor cursor = getContentResolver().
                                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            column, sel, new String[]{id}, null);
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    selectedImagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                                }
                                cursor.close();
                            }

                        } else {
                            // Uris that are not media documents are queried directly for their DATA
                            // column.
                            Cursor cursor = getContentResolver().query(uri, new String[]
                                    { MediaStore.Images.ImageColumns.DATA }, null, null, null);
                            if (cursor != null) {
                                try {
                                    // getColumnIndex returns -1 when the provider has no DATA
                                    // column, leaving the path null; finally closes the cursor
                                    // even if reading throws.
                                    int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                    if (dataIndex >= 0 && cursor.moveToFirst()) {
                                        selectedImagePath = cursor.getString(dataIndex);
                                    }
                                } finally {
                                    cursor.close();
                                }
                            }
                        }
                    }
                    else {
                        Cursor cursor = getContentResolver().query(uri, new String[]
                                { MediaStore.Images.ImageColumns.DATA }, null, null, null);
                        cursor.moveToFirst();
                        selectedImagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        cursor.close();
                    }


                    // No path means no preview and no fragment; the chosen image is dropped.
                    if (selectedImagePath == null) {
                        return;
                    }
                    // The bitmap is decoded at the circle_image size in both directions, and the
                    // same size is given to the rounded drawable.
                    final int previewSize = getResources().getDimensionPixelSize(R.dimen.circle_image);
                    Bitmap bitmap = TelenorUtils.loadBitmapFromPath(selectedImagePath, previewSize, previewSize);
                    RoundedBitmapDrawable rounded = new RoundedBitmapDrawable(bitmap, previewSize);

                    imagePreview.setImageDrawable(rounded);

                    UriImageFragment uriImageFragment = new UriImageFragment();
                    uriImageFragment.setUri(uri);
                    uriImageFragment.show(getSupportFragmentManager(), "GenericTNExecutor");
                }
            }
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }

	@Override
    public void onBackPressed() {
        finish();
    }

	/**
	 * Only switchLocation is handled. Below API 23 the switch follows the user; from API 23 it can
	 * stay on only while fine location is granted.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if(buttonView.getId() == R.id.switchLocation){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				boolean hasPermission = (ActivityCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
				if (!hasPermission) {
					// Turning the switch on without permission requests it with code 100; the
					// switch is forced off either way, so the user toggles again after granting.
					if (isChecked) {
						requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
					}
					// setChecked(false) re-enters this listener with isChecked false and lands
					// here again; CompoundButton notifies only on a real state change, so the
					// second call ends the loop.
					setLocationChecked(false);
				} else
					setLocationChecked(isChecked);
			} else {
				setLocationChecked(isChecked);
			}
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_successful_p2_payment;
	}
	@Override
	protected final void initViews(Bundle savedInstanceState) {

		setTitle(R.string.RESP2PaymentDone);

        selectedAccountPos = getIntent().getIntExtra("selectedAccPos", 0);
		transferId = getIntent().getStringExtra("rs.brarilor.EXTRA_TRANSFER_ID");
        isMobile = getIntent().getBooleanExtra("rs.brarilor.IS_MOBILE", true);
        paymentOrder = getIntent().getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");
        creditorInfo = getIntent().getParcelableExtra("rs.brarilor.KEY_CREDITOR_INFO");

        TextView textLabel = (TextView) findViewById(R.id.lableSecondPaymentInfo);
        int stringResId;
        // No creditor gives p2p_entity_label; with a creditor, payment method curracc gives
        // p2p_details_entity, otherwise isMobile picks the phone or email details label.
        if (creditorInfo == null) {
            stringResId = R.string.p2p_entity_label;
        } else {
            // paymentOrder must be non-null whenever a creditor profile is passed, since
            // getPaymentMethod is called on it here.
            if (paymentOrder.getPaymentMethod().equals("curracc"))
                stringResId = R.string.p2p_details_entity;
            else {
                if(isMobile)
                    stringResId = R.string.p2p_details_phone;
                else
                    stringResId = R.string.p2p_details_email;
            }
        }
        textLabel.setText(stringResId);

        View finishButton = findViewById(R.id.buttonFinish);
        finishButton.setOnClickListener(this);

        imagePreview = (ImageView) findViewById(R.id.imageUser);
        View inputAmount = findViewById(R.id.btnBack);
        inputAmount.setOnClickListener(this);

        locationToggle = (CompoundButton) findViewById(R.id.switchLocation);
        locationToggle.setChecked(false);
        locationToggle.setOnCheckedChangeListener(this);

        final ImageView editAvatar = (ImageView) findViewById(R.id.imageUser);
        editAvatar.setOnClickListener(this);

        final Button button = (Button) findViewById(R.id.pictureButton);
        button.setOnClickListener(this);

        View blankDocument = findViewById(R.id.blankDocument);
        blankDocument.setOnClickListener(this);

        View whiteContainer = findViewById(R.id.container);

        TelenorUtils.applyWindowInsets(whiteContainer, this);


	}

    private void setLocationChecked(boolean checked) {
        locationToggle.setChecked(checked);
        AppPreferences.setGeolocation(this, checked);
    }

    /**
     * Sends data through a non-cancelable PictureUploadLoader that shows no dialog, with the
     * transfer id first. Both null finishes with no upload; location only passes a null recipient;
     * recipient only passes a GeolocationTN of three nulls; both passes both.
     */
    private void submitTransfer(GeolocationTN geolocationTN, String recipient) {
        if (geolocationTN == null && recipient == null) {
            finish();
        } else {
            PictureUploadLoader pictureUploadLoader = new PictureUploadLoader();
            pictureUploadLoader.setCancelable(false);
            pictureUploadLoader.setShowsDialog(false);
            if (geolocationTN != null && recipient == null) {
                pictureUploadLoader.withPictureParams(transferId, "", null, geolocationTN);
            } else if (geolocationTN == null && recipient != null) {
                pictureUploadLoader.withPictureParams(transferId, "", recipient, new GeolocationTN(null, null, null));
            } else {
                pictureUploadLoader.withPictureParams(transferId, "", recipient, geolocationTN);
            }
            pictureUploadLoader.execute(getSupportFragmentManager());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageUser:
                // From API 23 the chooser needs WRITE_EXTERNAL_STORAGE, checked by refresh;
                // without it the permission is requested and the user must tap again after
                // granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean hasPermission = refresh();
                    if (!hasPermission) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        final Intent intent = new Intent();
                        //restricts the selection to image files
                        intent.setType("image/*");
                        //allows to select data and return it
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        //starts new activity to select file and return data
                        startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_file_to_upload)), 1);
                    }
                } else {
                    final Intent intent = new Intent();
                    //restricts the selection to image files
                    intent.setType("image/*");
                    //allows to select data and return it
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    //starts new activity to select file and return data
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_file_to_upload)), 1);
                }
                break;
            case R.id.pictureButton:
                // With the switch on, the last known location is reverse-geocoded; if none is
                // known the activity finishes without sending anything, even when a recipient is
                // set.
                if (locationToggle.isChecked()) {
                    LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                    Location lastLocation = TelenorUtils.getBestLastLocation(locationManager);
                    if (lastLocation != null) {
                        GeolocationTN generateGeolocation = PoiGeoUtil.reverseGeocode(this, new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                        submitTransfer(generateGeolocation, recipient);
                    } else {
                        finish();
                    }
                } else {
                    // With the switch off only the recipient is sent, and with no recipient
                    // submitTransfer just finishes.
                    submitTransfer((GeolocationTN)null, recipient);
                }
                break;
            // Renders the order as a PDF after the same API 23 storage check. The profile-aware
            // XML builder and the PaymentsOrder name are used when creditorInfo is set,
            // PendingPaymentsOrder otherwise.
            case R.id.blankDocument: {

                if(Build.VERSION.SDK_INT >= 23){
                    boolean hasPermission = refresh();
                    if (!hasPermission) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        UploadFileTask uploadFileTask = new UploadFileTask();
                        uploadFileTask.setShowsDialog(false);

                        IndividualProfileTN profile = creditorInfo;
                        String xmlBody = profile == null ? PaymentReportXml.buildP2PPaymentXml(this, paymentOrder) : PaymentReportXml.buildP2PPaymentXmlWithProfile(this, paymentOrder, profile);

                        uploadFileTask.setUploadData(
                                xmlBody,
                                "pdf",
                                creditorInfo != null ? "PaymentsOrder" : "PendingPaymentsOrder",
                                new UploadFileRequestTN()
                        ).execute(getSupportFragmentManager());
                    }

                }
                else{
                    UploadFileTask uploadFileTask = new UploadFileTask();
                    uploadFileTask.setShowsDialog(false);

                    IndividualProfileTN profile = creditorInfo;
                    String xmlBody = profile == null ? PaymentReportXml.buildP2PPaymentXml(this, paymentOrder) : PaymentReportXml.buildP2PPaymentXmlWithProfile(this, paymentOrder, profile);

                    uploadFileTask.setUploadData(
                            xmlBody,
                            "pdf",
                            creditorInfo != null ? "PaymentsOrder" : "PendingPaymentsOrder",
                            new UploadFileRequestTN()
                    ).execute(getSupportFragmentManager());
                }

                break;
            }
            // Returns to the entry screen for the transfer kind; FLAG_ACTIVITY_CLEAR_TOP clears
            // any activities above an existing instance of it in the task, and the order and
            // account position go back with it.
            case R.id.btnBack: {
                Intent intent;
                if (isMobile) {
                    intent = new Intent(this, P2MobileActivity.class);
                } else {
                    intent = new Intent(this, P2EmailActivity.class);
                }

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", paymentOrder);
                intent.putExtra("selectedAccPos", selectedAccountPos);
                startActivity(intent);
                finish();
                break;
            }

        }
    }

    /**
     * Keeps only the recipient, ignoring the name, for the next pictureButton tap.
     */
    @Override
    public final void onLoaded(String name, String recipient) {
        this.recipient = recipient;
    }

    /**
     * Only the first permission is examined. A true rationale result defers the dialog to
     * onResume. A false one with a denial is treated as permanently refused and shows the
     * never-ask message at once. A grant shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Stored before the empty check, so onResume may scan an empty array and show nothing.
        this.grantResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        boolean shouldShow = false;
        if (Build.VERSION.SDK_INT >= 23) {
            shouldShow = shouldShowRequestPermissionRationale(permissions[0]);
        }
        if (!shouldShow) {
            pendingPermissionRationale = false;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    MessageDialog.show(getSupportFragmentManager(), getString(R.string.info), getString(R.string.permission_never_ask_locations), getString(R.string.ok), 0, "TelenorMenuActivity", 0);
                } else {
                    MessageDialog.show(getSupportFragmentManager(), getString(R.string.info), getString(R.string.permission_never_ask), getString(R.string.ok), 0, "TelenorMenuActivity", 0);
                }
            }
        } else {
            pendingPermissionRationale = true;
            permission = permissions[0];
        }
    }

    /**
     * Shows at most one rationale dialog, for the first denial in the stored results, with
     * location wording for fine location, then clears the flag so it appears once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pendingPermissionRationale) {
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        MessageDialog.show(getSupportFragmentManager(), getString(R.string.info), getString(R.string.permission_locations), getString(R.string.ok), 0, "TelenorMenuActivity", 0);
                    } else {
                        MessageDialog.show(getSupportFragmentManager(), getString(R.string.info), getString(R.string.permission), getString(R.string.ok), 0, "TelenorMenuActivity", 0);
                    }
                    break;
                }
            }
            pendingPermissionRationale = false;
        }
    }

    /**
     * Posts finish through a Handler on the current thread's looper, so the activity closes after
     * this callback returns rather than inside it.
     */
    @Override
    public final void handlePictureUploaded() {
        new Handler().post(new FinishActivityRunnable(this));
    }

    /**
     * Shows a server-error warning and returns true only for codes ErrorCodes.isServerError
     * accepts; any other code returns false.
     */
    @Override
    public final boolean onRenderCommunicationError(ClientException exception) {
        final int errorCode = exception.getErrorCode();
        if (ErrorCodes.isServerError(errorCode)) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.warning), getString(R.string.serverError));
            return true;
        }
        return false;
    }

    /**
     * A null uri is ignored; otherwise the rendered file is offered through a download fragment
     * under the fixed name P2PaymentOrder.pdf.
     */
    @Override
    public final void onCommunicationRendered(String uri) {
        if (uri != null) {
            FileDownloadFragment fileDownloadFragment = new FileDownloadFragment();
            fileDownloadFragment.setFileData("P2PaymentOrder.pdf", uri).show(getSupportFragmentManager(), "GenericTNExecutor");
        }
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, which both the image chooser and the PDF paths require
     * from API 23.
     */
    private boolean refresh() {
        return ActivityCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected final void onReset() {
    }
}
