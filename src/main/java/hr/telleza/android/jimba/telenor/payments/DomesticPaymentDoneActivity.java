/*
 * Confirmation screen shown after a domestic payment order is accepted. It lets the user attach a
 * picture, record location, save a template, mark the creditor as trusted, export a PDF or finish.
 * initViews reads the order and flags from the intent, picks the confirmation notice, and starts a
 * beneficiary lookup. That lookup chains through onPublicBeneficiariesLoaded and
 * onPersonalBeneficiariesLoaded and may end in creating a personal beneficiary; the trusted switch
 * later works on whichever beneficiary that chain leaves in the fields. Each background step runs
 * as a non-cancelable task on the fragment manager, and its outcome comes back through one of the
 * handler methods implemented here.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.model.DomesticPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.standingorders.NewStandingOrderActivity;
import hr.telleza.android.jimba.telenor.payments.templates.PaymentType;
import hr.telleza.android.jimba.telenor.payments.templates.SearchFragment;
import hr.telleza.android.jimba.telenor.payments.templates.SearchListener;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.telleza.android.jimba.telenor.util.io.NameDataCallback;
import hr.telleza.android.jimba.telenor.util.io.UriImageFragment;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BeneficiaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorBankTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryIdResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryFetchErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryFetchResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreatePaymentOrderTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreatePersonalBeneficiaryTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentOrderErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentOrderResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PersonalBeneficiariesErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PersonalBeneficiariesRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PersonalBeneficiariesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PersonalBeneficiaryErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureUploadLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PublicBeneficiariesErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PublicBeneficiariesRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PublicBeneficiariesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UpdateBeneficiaryLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import org.jraf.android.backport.switchwidget.Switch;

/**
 * Acts as listener for its own buttons and switches, and as the result and error handler for every
 * loader it starts. Callbacks therefore update shared fields such as beneficiary, hasBeneficiary,
 * authCode and transferNumber, which later clicks read.
 */
public class DomesticPaymentDoneActivity extends TelenorMenuActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, ButtonListener,
		SearchListener, NameDataCallback, UploadFileResultHandler,
		BeneficiaryErrorHandler, PaymentOrderErrorHandler,
		PaymentOrderResultHandler, PersonalBeneficiaryErrorHandler,
		BeneficiaryIdResultHandler, BeneficiaryFetchErrorHandler,
		BeneficiaryFetchResultHandler, PersonalBeneficiariesErrorHandler,
		PersonalBeneficiariesResultHandler, PublicBeneficiariesErrorHandler,
		PublicBeneficiariesResultHandler, PictureErrorHandler,
		PictureResultHandler {

	private CompoundButton saveTemplateSwitch;
	private CompoundButton trustedBeneficiarySwitch;
	/**
	 * Read from the intent and used only when choosing the confirmation notice.
	 */
	private boolean isEntityPayment = false;
	private CompoundButton locationSwitch;
	private TextView trustedBeneficiaryLabel;
	private ImageView attachmentImage;
	/**
	 * Identifier sent with the picture upload on send.
	 */
	private String transferId;
	/**
	 * Set by onLoaded and passed as the picture data on send; it stays null until onLoaded runs,
	 * so send without it uploads only location or nothing.
	 */
	private String authCode;
	/**
	 * Results of the last permission request, kept so onResume can inspect them after the system
	 * dialog closes.
	 */
	private int[] grantResults;
	/**
	 * Starts true in initViews and decides whether a trusted-flag update sends an empty identifier
	 * list (true) or the beneficiary's own identifiers (false).
	 */
	private boolean hasBeneficiary;
	private boolean isTrustedBeneficiary = false;
	/**
	 * Beneficiary the trusted switch updates; null until handleResult or
	 * onPersonalBeneficiariesLoaded sets it.
	 */
	private BeneficiaryTN beneficiary;
	/**
	 * Order taken from the intent; initViews dereferences it at once, so the screen needs the
	 * "paymentOrder" extra.
	 */
	private DomesticPaymentOrder paymentOrder;
	/**
	 * Value entered in the template dialog, kept for the success message.
	 */
	private String transferNumber;
	/**
	 * Set when the user may still be asked again for a denied permission; onResume then shows the
	 * explanation once and clears it.
	 */
	private boolean showPermissionRationale;
	/**
	 * Account position passed through unchanged to the edit screen.
	 */
	private int selectedAccountPos = 0;
	/**
	 * Cached by send when tracking is on; onValueSubmitted reads and overwrites it.
	 */
	private GeolocationTN geolocation;
	/**
	 * isImmediate and isPaymentFromCL are read only in the same-day notice choice.
	 */
	private boolean isImmediate;
	private boolean isPaymentFromCL;

	@Override
	protected void onReset() {

	}

	@Override
	protected MenuSection getCurrentSection() {
		return MenuSection.PAYMENTS;
	}

	/**
	 * Decides between finishing and uploading based on which inputs are present. With neither
	 * location nor data, it goes straight back to PaymentMenuActivity. Otherwise a picture upload
	 * is started, and completion comes back through handlePictureUploaded or handlePictureError.
	 */
	private void submitPayment(final GeolocationTN geolocation, final String data) {

		if ((geolocation == null) && (data == null))
		{
			startActivity(new Intent(this, PaymentMenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
		}
		else
		{
			PictureUploadLoader loader = new PictureUploadLoader();
			// Example: location on and no picture sends null data with the real location. A
			// picture without location sends an all-null GeolocationTN so the loader never gets a
			// null location.
			if ((geolocation != null) && (data == null)) {
				loader.withPictureParams(transferId, "", null, geolocation);
			} else if ((geolocation == null) && (data != null)) {
				loader.withPictureParams(transferId, "", data,
						new GeolocationTN(null, null, null));
			} else {
				loader.withPictureParams(transferId, "", data, geolocation);
			}
			loader.setCancelable(false);
			loader.execute(getSupportFragmentManager());
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.domestic_payment_done_screen;
	}

	/**
	 * True only if write access to external storage is granted; it gates the image picker, the PDF
	 * export and the template dialog on newer platforms.
	 */
	private boolean refresh() {
		return ActivityCompat.checkSelfPermission(getBaseContext(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 is used only by the image-picker launches in onClick; any other result is
		// ignored.
		if (resultCode == RESULT_OK && requestCode == 0) {
			Uri selectedImage = data.getData();

			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			// filePath stays null when the provider returns no cursor, lacks the DATA column or
			// has no row.
			String filePath = null;
			if (cursor != null) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				if (columnIndex >= 0 && cursor.moveToFirst()) {
					filePath = cursor.getString(columnIndex);
				}
				cursor.close();
			}

			// The preview is decoded at the preferred dimension in both directions to keep the
			// bitmap small.
			int dimen = getResources().getDimensionPixelSize(
					R.dimen.image_preferred_dimen);
			Bitmap bitmap = TelenorUtils.loadBitmapFromPath(filePath, dimen, dimen);

			attachmentImage.setImageBitmap(bitmap);

			// The preview is shown before the upload starts; the upload works from the content
			// Uri, not from the file path.
			UriImageFragment imageTask = new UriImageFragment();
			imageTask.setUri(selectedImage);
			imageTask.setCancelable(false);
			imageTask.show(getSupportFragmentManager(), "GenericTNExecutor");
		}

	}

	/**
	 * Uses the best last known fix rather than requesting a new one. Example: with no cached
	 * location, an empty GeolocationTN is returned instead of null, so callers always get an
	 * object.
	 */
	private GeolocationTN getCurrentGeolocation() {
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		Location location = TelenorUtils.getBestLastLocation(locationManager);
		if (location != null) {
			LatLng position = new LatLng(location.getLatitude(),
					location.getLongitude());
			return PoiGeoUtil.reverseGeocode(this, position);
		} else {
			return new GeolocationTN();
		}
	}

	private void setLocationTracking(boolean track) {
		// Stored as a preference that outlives this screen; it is read again on send and on
		// onValueSubmitted.
		AppPreferences.setGeolocation(this, track);
	}

	/**
	 * Handles three switches that share one listener, dispatched by view id.
	 */
	@Override
	public void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.geolocationswitch:
			if (isChecked) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
					int hasLocationPermission = ActivityCompat.checkSelfPermission(
							getBaseContext(),
							Manifest.permission.ACCESS_FINE_LOCATION);
					if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
						// setChecked(false) fires this listener again with isChecked false, which
						// stores tracking off; the user must toggle again once permission is
						// granted.
						requestPermissions(
								new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
								100);
						((Switch) buttonView).setChecked(false);
						((Switch) buttonView).requestLayout();
					} else {
						setLocationTracking(true);
					}
				} else {
					setLocationTracking(true);
				}
			} else {
				setLocationTracking(false);
			}
			break;
		// Resends every field of the held beneficiary with only the trusted flag changed, so
		// nothing is sent until beneficiary is set by handleResult or onPersonalBeneficiariesLoaded. While
		// hasBeneficiary is true the identifiers go as an empty list.
		case R.id.trustedBeneficiaryswitch:
			if (beneficiary == null) {
				break;
			}
			final UpdateBeneficiaryLoader loader = new UpdateBeneficiaryLoader();
			loader.setParameters(beneficiary.getBeneficiaryId(), beneficiary.getName(),
					beneficiary.getNickname(), beneficiary.getAddress(),
					beneficiary.getCity(), beneficiary.getCountryCode(),
					beneficiary.getPicture(),
					Boolean.valueOf(trustedBeneficiarySwitch.isChecked()),
					beneficiary.getAccounts(), hasBeneficiary ? new ArrayList()
							: beneficiary.getIdentifiers(),
					beneficiary.getNavigations(), beneficiary.getCommands(), beneficiary.getUri());
			loader.setCancelable(false);
			loader.execute(getSupportFragmentManager());
			break;
		// Only switching on acts; switching off does nothing. Unchecking after a permission
		// request re-enters here harmlessly for the same reason.
		case R.id.saveTemplateSwitch:
			if (isChecked) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
					if (refresh()) {
						// Opens the dialog that asks for the template value; a submitted value is
						// turned into a create-order request in onValueSubmitted, the
						// SearchListener callback.
						SearchFragment dialog = new SearchFragment();
						dialog.show(getSupportFragmentManager(), "SaveTemplateDialog");
					} else {
						requestPermissions(
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								100);
						((Switch) buttonView).setChecked(false);
						((Switch) buttonView).requestLayout();
					}
				} else {
					SearchFragment dialog = new SearchFragment();
					dialog.show(getSupportFragmentManager(), "SaveTemplateDialog");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(final View v) {
		// intent is replaced in the edit branch and unused by the others.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.editButton:
			intent = new Intent(this, DomesticPaymentActivity.class);
			// CLEAR_TOP returns to an existing edit screen in the stack instead of stacking
			// another copy on top of this one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", paymentOrder);
			intent.putExtra("selectedAccPos", selectedAccountPos);
			startActivity(intent);
			break;
		case R.id.standingorder:
			startActivity(new Intent(this, NewStandingOrderActivity.class)
					.putExtra("STANDING_ORDER_TAG", 0)
					.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", paymentOrder));
			break;
		case R.id.attachmentImage:
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				// Without storage permission, only the request is made and no picker opens; the
				// user has to tap the image again after granting.
				if (refresh()) {
				// Any failure to start the picker is swallowed, so the tap then simply does
				// nothing.
				try {
					startActivityForResult(
							TelenorUtils.createPickImageIntent(getString(R.string.dp_attachment_title)),
							0);
				} catch (Exception e) {}

			} else {

				requestPermissions(
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						100);
			}
			} else {
				try {
					startActivityForResult(
							TelenorUtils.createPickImageIntent(getString(R.string.dp_attachment_title)),
							0);
				} catch (Exception e) {}
			}
			break;

		case R.id.sendButton:
			// The location preference is read at tap time, not from the switch, so a value stored
			// on an earlier visit still applies.
			if (AppPreferences.isGeolocation(this)) {
				geolocation = getCurrentGeolocation();
				submitPayment(geolocation, authCode);
			} else {
				submitPayment((GeolocationTN) null, authCode);
			}
			break;
		case R.id.savePdfButton:
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				if (refresh()) {
					// The order is built as XML and sent with type "pdf"; the encoded file comes
					// back through onCommunicationRendered.
					UploadFileTask generatePdf = new UploadFileTask();
					// The returned string is the XML document itself, despite the variable name,
					// and is what the task uploads.
					String uri = PaymentReportXml
							.buildDomesticPaymentXml(this, paymentOrder);
					generatePdf.setUploadData(uri, "pdf", "PendingPaymentsOrder", new UploadFileRequestTN());
					generatePdf.setCancelable(false);
					generatePdf.execute(getSupportFragmentManager());
				} else {

					requestPermissions(
							new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
							100);
				}
			} else {
				// Same request as the permission-checked branch; on older platforms storage access
				// is not checked at run time.
				UploadFileTask generatePdf = new UploadFileTask();
				String uri = PaymentReportXml
						.buildDomesticPaymentXml(this, paymentOrder);
				generatePdf.setUploadData(uri, "pdf", "PendingPaymentsOrder", new UploadFileRequestTN());
				generatePdf.setCancelable(false);
				generatePdf.execute(getSupportFragmentManager());
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews(final Bundle savedInstanceState) {
		// The extras read below all have defaults except paymentOrder, whose absence fails at the
		// execution-date read.
		setTitle(R.string.title);
		
		paymentOrder = getIntent().getParcelableExtra("paymentOrder");
		transferId = getIntent().getStringExtra("rs.brarilor.EXTRA_TRANSFER_ID");
		selectedAccountPos = getIntent().getIntExtra("selectedAccPos", 0);
		isEntityPayment = getIntent().getBooleanExtra(
				"extra_entity_payment", false);
		isTrustedBeneficiary = getIntent().getBooleanExtra("rs.brarilor.EXTRA_TRUSTED_BENEFICIARY", false);
		isImmediate = getIntent().getBooleanExtra("isImmediate", false);
		isPaymentFromCL = getIntent().getBooleanExtra("isPaymentFromCL", false);
		
		saveTemplateSwitch = (CompoundButton) findViewById(R.id.saveTemplateSwitch);
		trustedBeneficiarySwitch = (CompoundButton) findViewById(R.id.trustedBeneficiaryswitch);
		attachmentImage = (ImageView) findViewById(R.id.attachmentImage);
		trustedBeneficiaryLabel = (TextView) findViewById(R.id.trustedText);

		findViewById(R.id.editButton).setOnClickListener(this);
		findViewById(R.id.standingorder).setOnClickListener(this);
		findViewById(R.id.savePdfButton).setOnClickListener(this);
		findViewById(R.id.sendButton).setOnClickListener(this);
		attachmentImage.setOnClickListener(this);

		locationSwitch = (CompoundButton) findViewById(R.id.geolocationswitch);
		// Called before the listener is attached, so it does not fire onCheckedChanged and leaves
		// the stored preference untouched; the switch just starts off.
		locationSwitch.setChecked(false);
		saveTemplateSwitch.setOnCheckedChangeListener(this);
		locationSwitch.setOnCheckedChangeListener(this);
		trustedBeneficiarySwitch.setOnCheckedChangeListener(this);
		hasBeneficiary = true;
		
		// Both dates go through the dd.MM.yyyy format, so only the calendar day is compared and
		// any time on the same day counts as today. If todayString does not parse with that
		// pattern, today keeps the device's current time.
		Calendar today = Calendar.getInstance();
		Calendar executionDate = Calendar.getInstance();
		executionDate.setTime(paymentOrder.getExecutionDate());
		String todayString = FormatHelper.formatBelgradeDate(today);
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
		try {
			today.setTime(sdf.parse(todayString));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String executionDateText = FormatHelper.formatBelgradeDate(executionDate);
		String todayText = sdf.format(today.getTime());
		// the notice depends on whether the payment is executed today
		if (!executionDateText.equals(todayText)) {
			if (!isEntityPayment && paymentOrder.getCreditorAccount().startsWith("115")) {
				((TextView) findViewById(R.id.immediateNotice))
						.setText(R.string.transfer_will_be_done);
			} else {
				((TextView) findViewById(R.id.immediateNotice))
						.setText(R.string.payment_is_confirmed);
			}
		} else {
			if (paymentOrder.getCreditorAccount().startsWith("115")
					|| Boolean.TRUE.equals(paymentOrder.getInstant())) {
				if (!isImmediate || !isPaymentFromCL) {
					((TextView) findViewById(R.id.immediateNotice))
							.setText(R.string.transfer_done);
				} else {
					((TextView) findViewById(R.id.immediateNotice))
							.setText(R.string.payment_and_transfer_done);
				}
			} else {
				((TextView) findViewById(R.id.immediateNotice))
						.setText(R.string.payment_and_transfer_done);
			}
		}

		// This is the first visibility; onPersonalBeneficiariesLoaded may change it after the
		// lookup.
		if (isTrustedBeneficiary) {
			trustedBeneficiarySwitch.setVisibility(View.GONE);
			trustedBeneficiaryLabel.setVisibility(View.GONE);
		} else {
			trustedBeneficiarySwitch.setVisibility(View.VISIBLE);
			trustedBeneficiaryLabel.setVisibility(View.VISIBLE);
		}
		
		// Starts the chain that decides whether the creditor is a known beneficiary; its answer
		// arrives in onPublicBeneficiariesLoaded.
		PublicBeneficiariesRequest loader2 = new PublicBeneficiariesRequest();
		loader2.setParameters("", "", 50, 1, "", "");
		loader2.setCancelable(false);
		loader2.execute(getSupportFragmentManager());
		TelenorUtils.setupHideKeyboard(findViewById(R.id.rootLayout), this);

	}

	@Override
	public void onRequestPermissionsResult(final int requestCode,
			final String[] permissions, final int[] grantResults) {
		this.grantResults = grantResults;
		// an interrupted request delivers empty arrays
		if (permissions.length == 0 || grantResults.length == 0) {
			return;
		}
		// Only the first permission in the request is examined. Before M, the rationale call is
		// skipped by short-circuit.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M
				|| !shouldShowRequestPermissionRationale(permissions[0])) {
			showPermissionRationale = false;
			// Denied with no rationale to show (the user chose not to be asked again) gets the
			// settings message now; a granted result shows nothing.
			if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
				MessageDialog.show(
						getSupportFragmentManager(),
						getString(R.string.logout_dialog_title),
						getString(R.string.settings_denied),
						getString(R.string.ok_button), 0, "TelenorMenuActivity",
						0);
			}
		} else {
			// Denied but askable again: the message is deferred to onResume.
			showPermissionRationale = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (showPermissionRationale) {
			// Shows at most one dialog even when several results were denied, then clears the flag
			// so it does not repeat on the next resume.
			for (int result : grantResults) {
				if (result == PackageManager.PERMISSION_DENIED) {
					MessageDialog.show(
							getSupportFragmentManager(),
							getString(R.string.logout_dialog_title),
							getString(R.string.settings_not_stop),
							getString(R.string.ok_button),
							0, "TelenorMenuActivity", 0);
					break;
				}
			}
			showPermissionRationale = false;
		}
	}

	@Override
	public void onLoaded(final String userName, final String authCode) {
		// userName is ignored; only the second value is kept, and send later passes it as the
		// picture data.
		this.authCode = authCode;
	}

	@Override
	public void onCommunicationRendered(final String encodedPdf) {
		// A null result shows nothing; otherwise the encoded file is handed to a download fragment
		// under the fixed name PaymentOrder.pdf.
		if (encodedPdf != null) {
			FileDownloadFragment fileDownload = new FileDownloadFragment();
			fileDownload.setFileData("PaymentOrder.pdf", encodedPdf).show(getSupportFragmentManager(),
					"GenericTNExecutor");
		}
	}

	@Override
	public void onResult(String beneficiaryId) {
		// Fetches the full beneficiary record for the given id; a successful fetch is delivered to
		// handleResult and a failure to onBeneficiaryLoadError.
		BeneficiaryLoader loader = new BeneficiaryLoader();
		loader.setBeneficiaryId(beneficiaryId);
		loader.setCancelable(false);
		loader.execute(getSupportFragmentManager());
	}

	@Override
	public boolean handlePictureError(ClientException error) {
		// On a server error the user stays here and may press send again; any other error leaves
		// the screen exactly as a successful upload does.
		if (ErrorCodes.isServerError(error.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(),
					getString(R.string.unavailable_service_title),
					getString(R.string.service_unavailable));
		} else {
			startActivity(new Intent(this, PaymentMenuActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
		}
		return true;
	}

	@Override
	public boolean onPaymentOrderError(ClientException error) {
		// Only server errors are reported; other failures leave the screen with no message.
		if (ErrorCodes.isServerError(error.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(),
					getString(R.string.unavailable_service_title),
					getString(R.string.service_unavailable));
		}
		return true;
	}

	@Override
	public void onValueSubmitted(String transferId) {
		// The parameter shadows the transferId field; the submitted value is stored for the
		// success message and sent as the order's second argument.
		transferNumber = transferId;
		// A new fix is taken only when no location is cached yet and tracking is on. In every
		// other case, including a location already cached by send, an all-null GeolocationTN is
		// sent.
		geolocation = geolocation == null && AppPreferences.isGeolocation(this)
				? getCurrentGeolocation()
				: new GeolocationTN(null, null, null);

		CreatePaymentOrderTask newPaymentStandingOrderTask = new CreatePaymentOrderTask();
		// A fresh UUID is generated per call, so each submission is a separate request. The
		// instant flag becomes "1" only when getInstant() is non-null and true, else "0". The
		// execution date fills both date arguments, a null send-email flag becomes false, and a
		// null comment becomes an empty string.
		newPaymentStandingOrderTask.withArguments(UUID.randomUUID().toString(), transferId,
				paymentOrder.getCreditor(), paymentOrder.getDebtor(),
				paymentOrder.getCreditorAccount(), paymentOrder.getAccount().getAccountNumber(),
				paymentOrder.getPurpose(), paymentOrder.getPurposeCode(), paymentOrder.getInstant() != null
						&& paymentOrder.getInstant() ? "1" : "0", "",
				paymentOrder.getDebtorReference(), paymentOrder.getReferenceNumber(),
				new CreditorBankTN(null, null, null, null, null, null), new CurrencyTN(
								paymentOrder.getCurrency(), paymentOrder.getAmount()),
								paymentOrder.getReferenceModel(), paymentOrder.getDebtorReferenceModel(),
						FormatHelper.toCalendar(paymentOrder.getExecutionDate()), FormatHelper.toCalendar(paymentOrder.getExecutionDate()),
						PaymentType.DOMESTIC_PAYMENT.toString(), "", paymentOrder.getSendEmail() == null ? false: paymentOrder.getSendEmail(), 
						paymentOrder.getComment() == null ? "" : paymentOrder.getComment(),
						"", geolocation, paymentOrder.getInstant() != null
						&& paymentOrder.getInstant() ? "1" : "0", new ArrayList(), new ArrayList(), new ArrayList(), null);
		
		newPaymentStandingOrderTask.setCancelable(false);
		newPaymentStandingOrderTask.execute(getSupportFragmentManager());
	}

	@Override
	public void onChoice(int tag) {

	}

	@Override
	public boolean onError15(ClientException error) {
		if (ErrorCodes.isServerError(error.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(),
					getString(R.string.unavailable_service_title),
					getString(R.string.service_unavailable));
		}
		return true;
	}

	@Override
	public void onResult(CommandResultTN xml) {
		// Shown when the command succeeds, using the number stored by onValueSubmitted.
		MessageDialog.show(getSupportFragmentManager(), 
				getString(R.string.success),
				getString(R.string.saved_template, transferNumber),
				getString(R.string.ok_button), 0, "TelenorMenuActivity",  R.drawable.ic_success);
	}

	@Override
	public boolean onBeneficiaryLoadError(ClientException error) {
		if (ErrorCodes.isServerError(error.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(),
					getString(R.string.unavailable_service_title),
					getString(R.string.service_unavailable));
		} else {
			hasBeneficiary = false;
		}

		return true;
	}

	@Override
	public void handleResult(BeneficiaryTN beneficiary) {
		// A fetched record sets hasBeneficiary, so a trusted update built from it sends an empty
		// identifier list.
		hasBeneficiary = true;
		this.beneficiary = beneficiary;
	}

	@Override
	public boolean onUpdateBeneficiaryError(ClientException error) {
		if (ErrorCodes.isServerError(error.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(),
					getString(R.string.unavailable_service_title),
					getString(R.string.service_unavailable));
		}
		return true;

	}

	@Override
	public boolean onPersonalBeneficiariesError(ClientException error) {
		if (ErrorCodes.isServerError(error.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(),
					getString(R.string.unavailable_service_title),
					getString(R.string.service_unavailable));
		}
		return true;
	}

	@Override
	public void onPublicBeneficiariesLoaded(ResultHolderTN result) {
		ArrayList<BeneficiaryTN> beneficiaries = TelenorUtils
				.toArrayList(result.getItems());

		if (result != null) {
			for (BeneficiaryTN b : beneficiaries) {

				ArrayList<PaymentAccountTN> accounts = b
						.getAccounts();
				for (PaymentAccountTN p : accounts) {
					String accNumber = AccountHelper.normalizeAccountNumber(p.getAccountNumber());
					String helper = AccountHelper.normalizeAccountNumber(paymentOrder.getCreditorAccount());

					// The comparison is case-sensitive here, unlike the personal-beneficiary
					// check.
					if ((accNumber.equals(helper))) {
						return;

					}
				}
			}

		}

		PersonalBeneficiariesRequest loader = new PersonalBeneficiariesRequest();
		loader.setParameters(paymentOrder.getCreditorAccount(), "account-number", 50, 1, "", "");
		loader.setCancelable(false);
		loader.execute(getSupportFragmentManager());
	}

	@Override
	public void onPersonalBeneficiariesLoaded(ResultHolderTN beneficiariesHolder) {
		ArrayList<BeneficiaryTN> beneficiaries = TelenorUtils.toArrayList(beneficiariesHolder.getItems());

		if (beneficiariesHolder != null) {
			for (BeneficiaryTN b : beneficiaries) {
				ArrayList<PaymentAccountTN> accounts = b.getAccounts();

				for (PaymentAccountTN p : accounts) {
					String accountNumber = AccountHelper.normalizeAccountNumber(p
							.getAccountNumber());
					String helper = AccountHelper.normalizeAccountNumber(paymentOrder
							.getCreditorAccount());
					// The normalized numbers are compared ignoring case.
					if (accountNumber.equalsIgnoreCase(helper)) {

						if (!b.getTrusted()) {
							trustedBeneficiarySwitch
									.setVisibility(View.VISIBLE);
							trustedBeneficiaryLabel.setVisibility(View.VISIBLE);
						} else {
							trustedBeneficiarySwitch.setVisibility(View.GONE);
							trustedBeneficiaryLabel.setVisibility(View.GONE);
						}
						break;
					}
				}

			}
			// Any result holds the first returned beneficiary, not necessarily the matching one,
			// with hasBeneficiary false, and stops here.
			if (beneficiariesHolder.getTotalCount() > 0) {
				beneficiary = beneficiaries.get(0);
				hasBeneficiary = false;
				return;
			}

		}
		// With no personal beneficiary found, a new untrusted one is created from the creditor's
		// name, address and city with the creditor account as its only account.
		ArrayList<PaymentAccountTN> accounts = new ArrayList();
		accounts.add(new PaymentAccountTN(paymentOrder.getCreditorAccount(),
				null, null, null, null, null));
		CreatePersonalBeneficiaryTask createEmailBeneficiariesTask = new CreatePersonalBeneficiaryTask();
		createEmailBeneficiariesTask.withArguments(UUID.randomUUID().toString(), 
				paymentOrder.getCreditor().getName(), "", paymentOrder.getCreditor().getAddress(), 
				paymentOrder.getCreditor().getCity(), "", null, Boolean.FALSE, accounts, new ArrayList(), new ArrayList(), new ArrayList(), null);
		createEmailBeneficiariesTask.setCancelable(false);
		createEmailBeneficiariesTask.execute(getSupportFragmentManager());
	}

	@Override
	public void handlePictureUploaded() {
		// After the upload, the screen returns to the payments menu, reusing an instance already
		// in the stack, and this screen is finished so back does not return here.
		startActivity(new Intent(this, PaymentMenuActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
		
	}

}
