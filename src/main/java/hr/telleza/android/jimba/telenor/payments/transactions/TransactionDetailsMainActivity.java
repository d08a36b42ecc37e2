/*
 * Base activity for a transaction detail screen. initViews reads the transaction, its account and
 * its type from the launching intent and starts a query for the profile's product applications;
 * the answer sets hasCreditLineApplication, which openBillMeLater reads later. Footer buttons and
 * list-item taps go through onClick and onItemClick, which start loaders (draft deletion, account
 * details, picture upload, e-mail communication) or other activities. Loader results come back
 * through the handler callbacks this class implements. Picked images and locations return through
 * onActivityResult and go on to submitLocation, and a finished upload marks the screen completed.
 * initViews must run before either footer builder, because both use the listView it assigns.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.myaccounts.AccountDetailsActivity;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.templates.SearchFragment;
import hr.telleza.android.jimba.telenor.payments.templates.SearchListener;
import hr.telleza.android.jimba.telenor.transactions.BillMeLaterActivity;
import hr.telleza.android.jimba.telenor.transactions.wrappers.AccountTransactionWrapper;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.transactions.wrappers.PaymentOrderWrapper;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.payments.PaymentReportXml;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.IDataObject;
import hr.telleza.android.widget.FontButton;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactPreferenceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductApplicationItemsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductApplicationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DeleteDraftTransferErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DeleteDraftTransferLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DeleteDraftTransferResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentOrderResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureUploadLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductApplicationItemsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductApplicationItemsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductApplicationItemsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferPictureErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferPictureRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferPictureResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses fill adapter with TransactionListItem entries, because onItemClick casts each tapped
 * item to that type and switches on its value code (13, 0, 8 or 3). They supply the three empty
 * hooks below.
 */
public abstract class TransactionDetailsMainActivity extends TelenorMenuActivity
		implements
			View.OnClickListener,
			AdapterView.OnItemClickListener,
			ChoiceListener,
			ButtonListener,
			SearchListener,
			EmailListener,
			UploadFileResultHandler,
			TransactionErrorHandler,
			TransactionResultHandler,
			PaymentOrderResultHandler,
			ProductApplicationItemsErrorHandler,
			ProductApplicationItemsResultHandler,
			DeleteDraftTransferErrorHandler,
			DeleteDraftTransferResultHandler,
			AccountDetailsResultHandler,
			TransferPictureErrorHandler,
			TransferPictureResultHandler,
			CommunicationErrorListener,
			CommunicationResultListener,
			PictureResultHandler {

	protected ItemAdapter adapter;
	/**
	 * Set from the intent in initViews and dereferenced by most methods afterwards, so the
	 * launching intent must carry it.
	 */
	protected ITransactionWrapper transaction;
	protected PartyProfileArrangementInfoTN arrangementInfo;
	protected ListView listView;
	/**
	 * Set by handlePictureUploaded; onBackPressed then reports RESULT_OK so the caller can tell
	 * that something changed.
	 */
	protected boolean completed;
	/**
	 * Decides in addDetailsFooter whether the bill-me-later button is shown; see initViews for how
	 * it is derived.
	 */
	protected boolean actionsEnabled;
	/**
	 * Formatted into the e-mail success message by onResult(CommandResultTN).
	 */
	protected String referenceNumber;
	protected GeolocationTN geolocation;
	protected FontButton emailButton;

	/**
	 * Reset to false in initViews and overwritten when the product-application query answers.
	 * openBillMeLater reads it to pick which "no credit account" message to show.
	 */
	protected boolean hasCreditLineApplication;
	protected AccountTN billMeLaterAccount;
	private final String billMeLaterType = "bill-me-later";
	/**
	 * Application kinds that count as a credit-line application in
	 * handleResult(ProductApplicationItemsTN); the comparison ignores case.
	 */
	private final String creditLineProposalType = "creditlineproductproposalapplication";
	private final String creditLineRequestType = "creditlineproductrequestapplication";
	protected IDataObject account;

	private boolean permissionDenied;
	/**
	 * Set in onRequestPermissionsResult when the system would still show a rationale. onResume
	 * then scans grantResults and clears the flag.
	 */
	private boolean permissionRationale;
	/**
	 * Results of the latest permission request, kept so onResume can inspect them after the
	 * permission dialog closes.
	 */
	private int[] grantResults;
	/**
	 * Replaced in initViews by the intent extra, which is null when the extra is absent. It is
	 * forwarded to BillMeLaterActivity.
	 */
	private String transactionType = "";
	/**
	 * True when the intent says a bill-me-later flow has finished; it forces actionsEnabled to
	 * false.
	 */
	Boolean bmlFinished = false;

	/**
	 * Called from onItemClick (value 0) instead of the image picker when the transaction is
	 * cleared.
	 */
	protected void onDocumentReady() {
	}

	/**
	 * Runs when btnSecondaryAction is clicked; both footers route that button here.
	 */
	protected void onSecondaryAction() {
	}

	/**
	 * Runs when btnAction is clicked.
	 */
	protected void onTertiaryAction() {
	}

	/**
	 * Reached from the btnPayment footer button; subclasses may override it to start a different
	 * payment screen.
	 */
	protected void startDomesticPayment() {
		startActivity(new Intent(this, DomesticPaymentActivity.class));
	}

	/**
	 * Builds the footer for action screens: the duplicate layout, a "new order" secondary button,
	 * save, action and e-mail are shown, and challenge and payment are hidden.
	 */
	protected final void addActionFooter() {

		// Returns early if any footer exists, including one from addDetailsFooter, so repeated
		// calls never stack footers.
		if (listView.getFooterViewsCount() > 0) {
			return;
		}
		View footer = getLayoutInflater().inflate(R.layout.list_details_footer,
				listView, false);

		footer.findViewById(R.id.layoutButtonDuplicate).setVisibility(
				View.VISIBLE);

		footer.findViewById(R.id.btnSecondaryAction).setVisibility(
				View.VISIBLE);

		((FontButton) footer.findViewById(R.id.btnSecondaryAction))
				.setText(getString(R.string.transactions_order_new));

		footer.findViewById(R.id.btnSecondaryAction)
				.setOnClickListener(this);

		footer.findViewById(R.id.secondaryActionSeparator).setVisibility(
				View.VISIBLE);

		footer.findViewById(R.id.btnSave).setVisibility(
				View.VISIBLE);
		footer.findViewById(R.id.btnSave)
				.setOnClickListener(this);

		footer.findViewById(R.id.saveSeparator).setVisibility(
				View.VISIBLE);

		footer.findViewById(R.id.btnAction).setVisibility(
				View.VISIBLE);
		footer.findViewById(R.id.btnAction)
				.setOnClickListener(this);

		footer.findViewById(R.id.actionSeparator).setVisibility(
				View.VISIBLE);

		footer.findViewById(R.id.btnEmail).setVisibility(
				View.VISIBLE);

		((FontButton) footer.findViewById(R.id.btnEmail))
				.setText(getString(R.string.transactions_details_send_payment_order));

		// The e-mail button here gets its own listener rather than this activity, so the btnEmail
		// case in onClick does not handle it.
		footer.findViewById(R.id.btnEmail)
				.setOnClickListener(new ShowEmailDialogListener(this));

		footer.findViewById(R.id.btnChallenge).setVisibility(
				View.GONE);

		footer.findViewById(R.id.btnPayment).setVisibility(
				View.GONE);

		listView.addFooterView(footer);
	}

	/**
	 * Picks the first credit-facility account as the bill-me-later source and checks it before
	 * launching BillMeLaterActivity.
	 */
	protected final void openBillMeLater() {

		List<AccountTN> allAccounts = new ArrayList<AccountTN>();
		allAccounts = AccountHelper.getCreditFacilityAccounts(true);
		AccountTN defaultAccount = AccountHelper.getDefaultAccount();
		// An empty or null list leaves billMeLaterAccount null, which the next two checks turn
		// into a message.
		billMeLaterAccount = allAccounts != null && allAccounts.size() > 0
				? allAccounts.get(0)
				: null;
		// The two null checks must come before the status check below, which dereferences
		// billMeLaterAccount. hasCreditLineApplication only chooses which message to show.
		if (billMeLaterAccount == null && hasCreditLineApplication) {
			MessageDialog.show(getSupportFragmentManager(),
					getString(R.string.globalization_error_title),
					getString(R.string.accounts_bill_me_later_no_credit_line_product_request));
			return;
		}
		if (billMeLaterAccount == null && !hasCreditLineApplication) {
			MessageDialog.show(getSupportFragmentManager(),
					getString(R.string.generic_error_general_title),
					getString(R.string.accounts_bill_me_later_no_credit_line_product_in_system));
			return;
		}
		if (billMeLaterAccount.getStatus().equalsIgnoreCase("blocked")) {
			MessageDialog.show(getSupportFragmentManager(),
					getString(R.string.globalization_error_title),
					getString(R.string.my_accounts_bill_me_later_blocked_source_account));
			return;
		}
		// A blocked default account also stops the flow, but a missing default account does not.
		if (defaultAccount != null
				&& defaultAccount.getStatus().equalsIgnoreCase("blocked")) {
			MessageDialog.show(
					getSupportFragmentManager(),
					getString(R.string.globalization_error_title),
					getString(R.string.my_accounts_bill_me_later_default_blocked_source_account));
			return;
		}
		Intent billMeLaterIntent = new Intent(this, BillMeLaterActivity.class);
		billMeLaterIntent.putExtra("EXTRA_TRANSACTION", transaction);
		billMeLaterIntent.putExtra("rs.brarilor.ACCOUNT", account);
		billMeLaterIntent.putExtra("EXTRA_CL_BML_ACCOUNT", billMeLaterAccount);
		billMeLaterIntent.putExtra("rs.brarilor.TRANSACTION_TYPE",
				transactionType);
		// CLEAR_TOP together with NEW_TASK removes any activities above an existing
		// BillMeLaterActivity instead of stacking a second one.
		billMeLaterIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		billMeLaterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(billMeLaterIntent);

	}

	/**
	 * Relaunches BillMeLaterActivity with only the transaction and the previously chosen
	 * billMeLaterAccount; the account and type extras sent by openBillMeLater are not included
	 * here.
	 */
	@Override
	public final void onResult() {
		Intent billMeLaterIntent = new Intent(this, BillMeLaterActivity.class);
		billMeLaterIntent.putExtra("EXTRA_TRANSACTION", transaction);
		billMeLaterIntent.putExtra("EXTRA_CL_BML_ACCOUNT", billMeLaterAccount);
		billMeLaterIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		billMeLaterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(billMeLaterIntent);
	}

	/**
	 * Uses choice id 30 and the shared tag so that the OK press comes back to onChoice.
	 */
	@Override
	public final void onDraftTransferDeleted() {
		MessageDialog.show(getSupportFragmentManager(),
				getString(R.string.payment_remove_draft_payment_title),
				getString(R.string.payment_remove_draft_payment_message),
				getString(R.string.globalization_ok_caption), 30,
				"TRANSACTION_DETAILS_MAIN");
	}

	/**
	 * Reads the intent extras, wires the list, and starts the product-application query. Results
	 * arrive in handleResult(ProductApplicationItemsTN); errors go to
	 * handleProductApplicationError.
	 */
	@Override
	protected void initViews(Bundle savedInstanceState) {

		setTitle(R.string.transactions_details_title);
		transaction = (ITransactionWrapper) getIntent()
				.getParcelableExtra("rs.brarilor.TRANSACTION");
		transactionType = getIntent().getStringExtra("rs.brarilor.TRANSACTION_TYPE");
		account = (IDataObject) getIntent()
				.getParcelableExtra("rs.brarilor.ACCOUNT");
		bmlFinished = getIntent().getBooleanExtra("EXTRA_FINISHED_BML", false);
		// Dereferences transaction, so a launch without the transaction extra fails here.
		arrangementInfo = AccountHelper.findArrangementByAccountNumber(transaction.getIban());
		geolocation = transaction.getGeolocation();
		adapter = new ItemAdapter(this);
		listView = (ListView) findViewById(R.id.transactionList);
		listView.setFooterDividersEnabled(false);
		listView.setOnItemClickListener(this);
		// Example: bmlFinished true gives false; a null isCardPresent gives false; otherwise the
		// Boolean value is unboxed, so a true value gives true.
		actionsEnabled = bmlFinished ? false
				: transaction.isCardPresent() == null ? false : transaction.isCardPresent();
		hasCreditLineApplication = false;
		TelenorUtils.setupHideKeyboard(
				findViewById(R.id.transactions_filterProductType), this);
		ProductApplicationItemsLoader itemsTask = new ProductApplicationItemsLoader();
		UserSession session = UserSession.requireSession();
		// Queries the session profile's applications, passing 50 and 0 as the numeric arguments
		// and empty strings for the other filters.
		itemsTask.setFilters(session.getProfile().getId(), "",
				Integer.valueOf(50), Integer.valueOf(0), "", "").execute(getSupportFragmentManager());

	}

	/**
	 * Answer to the AccountDetailsLoader started from onItemClick (values 8 and 3); it opens the
	 * account detail screen for the returned account.
	 */
	@Override
	public final void handleResult(AccountTN result) {
		Intent intent = new Intent(TransactionDetailsMainActivity.this, AccountDetailsActivity.class);
		intent.putExtra(".ARGUMENT_ACCOUNT", result);
		startActivity(intent);
	}

	@Override
	public void onResult(CommandResultTN result) {
		/*
		 * popup obavjesti korisnika da je email postavljen u rad, poruka sa
		 * referentnim brojem
		 */
		MessageDialog.show(getSupportFragmentManager(),
				getString(R.string.securities_update_successful_title),
				getString(R.string.communication_email_successful_text,
						referenceNumber),
				getString(R.string.globalization_ok_caption), 0,
				"TRANSACTION_DETAILS_MAIN", R.drawable.secure_submit);
	}

	/**
	 * Copies the picked coordinates into the transaction's own geolocation object, which must be
	 * non-null, then reverse-geocodes one address.
	 */
	protected void applyGeolocation(GeolocationTN geolocationTN) {
		transaction.getGeolocation().setLatitude(geolocationTN.getLatitude());
		transaction.getGeolocation().setLongitude(geolocationTN.getLongitude());
		Geocoder geocoder;
		List<Address> addresses = null;
		geocoder = new Geocoder(this, Locale.getDefault());
		try {
			// An IOException is only printed, and addresses stays null. In that case the mapped
			// address keeps its previous value.
			addresses = geocoder.getFromLocation(
					Double.valueOf(geolocationTN.getLatitude()),
					Double.valueOf(geolocationTN.getLongitude()), 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (addresses != null && addresses.size() != 0) {
			Address address = addresses.get(0);
			// Non-null parts are joined with ", ". Example: subThoroughfare "12", thoroughfare
			// "Main St", locality null, postal code "10000" and country code "XX" give "12, Main
			// St, 10000, XX". If the country code is null, the text ends with ", ".
			String mappedAddress = "";
			mappedAddress = address.getSubThoroughfare() != null
					? mappedAddress + address.getSubThoroughfare() + ", "
					: mappedAddress;
			mappedAddress = address.getThoroughfare() != null
					? mappedAddress + address.getThoroughfare() + ", "
					: mappedAddress;
			mappedAddress = address.getLocality() != null
					? mappedAddress + address.getLocality() + ", "
					: mappedAddress;
			mappedAddress = address.getPostalCode() != null
					? mappedAddress + address.getPostalCode() + ", "
					: mappedAddress;
			mappedAddress = address.getCountryCode() != null
					? mappedAddress + address.getCountryCode()
					: mappedAddress;
			transaction.getGeolocation().setMappedAddress(mappedAddress);
		}
	}

	/**
	 * Sends one upload that can carry a picture, a location or both: image picks pass an empty
	 * geolocation, and location picks pass a null image.
	 */
	protected void submitLocation(GeolocationTN geolocationTN, String encodedImage) {

		PictureUploadLoader pictureUploadLoader = new PictureUploadLoader();
		// Labels the upload with the merchant name, or with the transaction id when there is no
		// merchant.
		pictureUploadLoader.withPictureParams(transaction
				.getMerchantName() != null
						? transaction.getMerchantName()
						: transaction.getId(), "",
				encodedImage, geolocationTN);
		pictureUploadLoader.execute(getSupportFragmentManager());
	}

	/**
	 * Sets hasCreditLineApplication to true when at least one item's kind matches either
	 * credit-line type. Example: kinds "loan" and "CreditLineProductRequestApplication" give a
	 * count of 1, so the flag becomes true. getItems and every kind must be non-null.
	 */
	@Override
	public final void handleResult(ProductApplicationItemsTN result) {
		int creditLineTypeCount = 0;
		ArrayList<ProductApplicationTN> listItems = result.getItems();
		if (listItems.size() > 0) {
			for (ProductApplicationTN item : listItems) {
				if (item.getKind().equalsIgnoreCase(creditLineProposalType)
						|| item.getKind().equalsIgnoreCase(creditLineRequestType)) {
					creditLineTypeCount++;
				}
			}
		} else {
			hasCreditLineApplication = false;
		}
		// This final assignment decides the flag whatever the branch above did.
		if (creditLineTypeCount > 0) {
			hasCreditLineApplication = true;
		} else {
			hasCreditLineApplication = false;
		}

	}

	/**
	 * Opens the e-mail input dialog under the tag EnterEmailDialog.
	 */
	protected void showEmailDialog(boolean requiresAccount) {
		(new EmailInputDialog()).show(getSupportFragmentManager(), "EnterEmailDialog");
	}

	@Override
	public void onCommunicationRendered(String dataString) {
		// A null payload is ignored; otherwise the rendered data is offered as a download named
		// PaymentOrder.pdf.
		if (dataString != null) {
			(new FileDownloadFragment())
					.setFileData("PaymentOrder.pdf", dataString)
					.show(getSupportFragmentManager(), "GenericTNExecutor");
		}
	}

	@Override
	public void onChoice(int id) {

		// 30 is the choice id given to the draft-removed dialog in onDraftTransferDeleted. Clearing the
		// task means back navigation cannot return to the deleted draft.
		if (id == 30) {
			Intent intent = new Intent(this, TransactionsListActivity.class);
			intent.putExtra("shownTab", TransactionFilter.draft);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onValueSubmitted(String value) {
	}

	/**
	 * Only id 20 produces a message; other ids are ignored.
	 */
	@Override
	public void onReplacementRequested(int id) {
		if (id == 20) {
			MessageDialog
					.show(getSupportFragmentManager(),
							getString(R.string.globalization_error),
							getString(R.string.myaccounts_not_supported_text));
		}
	}

	/**
	 * Picks a report id, title and screen tag from the transaction's type and status, then asks
	 * CommunicationLoader to send that report to the given address over the "email" channel.
	 */
	@Override
	public void setEmail(String emailAddress) {

		String reportID = "";
		String detailsActivityTag = "";
		String reportTitle = "";
		String screen = "";
		// The first matching branch wins. The status code is compared ignoring case, and a null
		// status or null code skips every payment-order branch. If nothing matches, all four
		// values stay empty and are still sent.
		if (transaction instanceof AccountTransactionWrapper
				&& transaction.getLocation().equalsIgnoreCase("Executed")) {
			screen = getString(R.string.transactions_reports_payment_order);
			reportTitle = PaymentReportXml.buildReportTitle(this, transaction, screen);
			reportID = "payment-order";
			detailsActivityTag = "PaymentsOrderHtml";
		} else if (transaction instanceof PaymentOrderWrapper
				&& ((PaymentOrderWrapper) transaction).getTransferStatus() != null
				&& ((PaymentOrderWrapper) transaction).getTransferStatus()
						.getCode() != null
				&& ((PaymentOrderWrapper) transaction).getTransferStatus()
						.getCode().equalsIgnoreCase("canceled")) {
			screen = getString(R.string.transactions_reports_canceled_payment_order);
			reportID = "pending-payment-order";
			reportTitle = PaymentReportXml.buildReportTitle(this, transaction, screen);
			detailsActivityTag = "PendingPaymentsOrderHtml";
		} else if (transaction instanceof PaymentOrderWrapper
				&& ((PaymentOrderWrapper) transaction).getTransferStatus() != null
				&& ((PaymentOrderWrapper) transaction).getTransferStatus()
						.getCode() != null
				&& ((PaymentOrderWrapper) transaction).getTransferStatus()
						.getCode().equalsIgnoreCase("rejected")) {
			screen = getString(R.string.transactions_reports_rejected_payment_order);
			reportTitle = PaymentReportXml.buildReportTitle(this, transaction, screen);
			reportID = "pending-payment-order";
			detailsActivityTag = "PendingPaymentsOrderHtml";
		} else if ((transaction instanceof PaymentOrderWrapper
				&& ((PaymentOrderWrapper) transaction).getTransferStatus() != null
				&& ((PaymentOrderWrapper) transaction).getTransferStatus()
						.getCode() != null
				&& ((PaymentOrderWrapper) transaction).getTransferStatus()
						.getCode().equalsIgnoreCase("future"))
				|| (transaction instanceof AccountTransactionWrapper
						&& transaction.getLocation().equalsIgnoreCase("Pending"))) {
			screen = getString(R.string.transactions_reports_pending_payment_order);
			reportTitle = PaymentReportXml.buildReportTitle(this, transaction, screen);
			reportID = "pending-payment-order";
			detailsActivityTag = "PendingPaymentsOrderHtml";
		}

		String source = "direct";
		// The contact preference carries only the app language, with two empty lists.
		ContactPreferenceTN pref = new ContactPreferenceTN(
				TelenorUtils.getLanguage(this), new ArrayList<>(),
				new ArrayList<>());
		CorrespondenceContactTN contact = new CorrespondenceContactTN("",
				source, emailAddress, pref, "");
		CommunicationLoader communication = new CommunicationLoader();
		communication.setCommunicationParams(contact, reportID, reportTitle,
				detailsActivityTag, "email", "mobile", "", null)
				.execute(getSupportFragmentManager());

	}

	@Override
	public void onCommunicationInitiated(String result) {
		MessageDialog.show(getSupportFragmentManager(), getString(R.string.globalization_info_title),
				getString(R.string.payment_save_draft_template));
	}

	/**
	 * Returns true only for a password-change error, after showing its message. Every other code
	 * returns false without showing anything.
	 */
	@Override
	public boolean onInitiateCommunicationError(ClientException ex) {
		if (ErrorCodes.isPasswordChangeRequired(ex.getErrorCode())) {
			MessageDialog
					.show(getSupportFragmentManager(),
							getString(R.string.transactions_password_change_needed_error_title),
							getString(R.string.transactions_password_change_needed_error_message));
			return true;
		}

		return false;
	}

	/**
	 * Always returns true, so every error counts as handled. Code 55679 gets the rejection
	 * message, password-change codes get their own message, and anything else shows the
	 * exception's localized text.
	 */
	@Override
	public final boolean onBillMeLaterValidationError(ClientException ex) {

		if (ex.getErrorCode() == 55679) {
			MessageDialog.show(getSupportFragmentManager(),
					getString(R.string.globalization_error),
					getString(R.string.accounts_bill_me_later_rejected_message));
		} else if (ErrorCodes.isPasswordChangeRequired(ex.getErrorCode())) {
			MessageDialog
					.show(getSupportFragmentManager(),
							getString(R.string.transactions_password_change_needed_error_title),
							getString(R.string.transactions_password_change_needed_error_message));
			return true;
		} else
			MessageDialog.show(getSupportFragmentManager(),
					getString(R.string.globalization_error),
					ex.getLocalizedMessage());
		return true;
	}

	/**
	 * Swallows every product-application error, so hasCreditLineApplication keeps the false value
	 * set in initViews.
	 */
	@Override
	public final boolean handleProductApplicationError(ClientException exception) {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.list_layout;
	}

	/**
	 * Only RESULT_OK results are handled. Request 0 returns from the image picker and request 1
	 * from GeolocationActivity, matching the codes used in onItemClick.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 0 :
					Cursor cursor = null;
					Uri selectedImage = data.getData();
					// Resolves the picked content URI to a file path through the MediaStore DATA
					// column, reading the first row.
					String[] filePathColumn = {MediaStore.Images.Media.DATA};
					cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					// With no file path there is nothing to resize, so the result is dropped
					// silently.
					if (picturePath == null) {
						return;
					}
					// The path is resized with 300 as the size argument; a null URI from the
					// resize step skips the upload.
					Uri uri2 = TelenorUtils.resizeImage(this, picturePath, 300);
					if (uri2 != null) {
						// An empty geolocation makes this upload carry the picture only.
						GeolocationTN geolocationTN = new GeolocationTN(null, null, null);
						String encodedImage = TelenorUtils.getImageBase64FromUri(this, uri2);
						submitLocation(geolocationTN, encodedImage);
					}
					break;
				case 1 :
					GeolocationTN geolocationTN = data
							.getParcelableExtra("EXTRA_PICKED_LOCATION");
					if (geolocationTN != null) {
						applyGeolocation(geolocationTN);
						// Re-read after applyGeolocation so the field refers to the updated
						// transaction geolocation; the upload then carries that location with no
						// image.
						geolocation = transaction.getGeolocation();
						submitLocation(transaction.getGeolocation(), null);
					}
					break;
			}
		}
	}

	/**
	 * After a completed upload, pressing back returns RESULT_OK to the caller; otherwise the
	 * default result is left unchanged.
	 */
	@Override
	public void onBackPressed() {
		if (completed) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btnSecondaryAction :
				onSecondaryAction();
				break;
			case R.id.btnSave :
				// Opens SearchFragment as the save-template dialog under the tag
				// SaveTemplateDialog.
				new SearchFragment().show(getSupportFragmentManager(),
						"SaveTemplateDialog");
				break;
			case R.id.btnRemoveDraft :
				DeleteDraftTransferLoader deleteDraftTransfer = new DeleteDraftTransferLoader();
				deleteDraftTransfer.setTransferIdentifiers(transaction.getReferenceId(),
						"");
				// Runs without a progress indicator. On success onDraftTransferDeleted shows the
				// confirmation.
				deleteDraftTransfer.setShowsDialog(false);
				deleteDraftTransfer.execute(getSupportFragmentManager());
				break;
			case R.id.btnAction :
				onTertiaryAction();
				break;
			case R.id.btnInternalTransfer :
				openBillMeLater();
				break;
			case R.id.btnEmail :
				showEmailDialog(false);
				break;
			case R.id.btnChallenge :
				// Offers two options with choice ids 1 and 0; the answer is delivered to onChoice.
				MessageChoiceDialog.show(getSupportFragmentManager(),
						getString(R.string.globalization_info_title),
						getString(R.string.securities_challenge_type),
						getString(R.string.myaccounts_vsms_label), 1,
						getString(R.string.myaccounts_email_label), 0,
						Boolean.TRUE, "TransactionDetailsP2PActivity");
				break;
			case R.id.btnPayment :
				startDomesticPayment();
				break;
		}
	}

	/**
	 * Dispatches on the tapped item's value code: 13 picks a location, 0 adds a picture, 8 opens
	 * the counterparty account and 3 opens the transaction's own account.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		int value = ((TransactionListItem) adapter.getItemAt(position))
				.getValue();
		switch (value) {
			case 13 :
				// From API 23 on, permissions are granted at run time, so the check and request
				// only happen there. A request returns at once; the user has to tap again after
				// granting.
				if (Build.VERSION.SDK_INT >= 23) {
					boolean isLocationPermissionGranted = ActivityCompat.checkSelfPermission(
							getBaseContext(),
							Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
							? true
							: false;

					if (!isLocationPermissionGranted) {
						requestPermissions(new String[]{
								Manifest.permission.ACCESS_FINE_LOCATION
						}, 100);
						return;
					} else {
						// GeolocationActivity opens only if location services are on; it returns
						// through onActivityResult with request code 1.
						if (TelenorUtils.isLocationEnabled(this, true)) {
							Intent geolocationIntent = new Intent(this, GeolocationActivity.class);
							geolocationIntent.putExtra("EXTRA_GEOLOCATION", transaction.getGeolocation());
							startActivityForResult(geolocationIntent, 1);
						}
					}

				} else {
					if (TelenorUtils.isLocationEnabled(this, true)) {
						Intent geolocationIntent = new Intent(this, GeolocationActivity.class);
						geolocationIntent.putExtra("EXTRA_GEOLOCATION", transaction.getGeolocation());
						startActivityForResult(geolocationIntent, 1);
					}
				}
				break;
			case 0 :
				// add picture
				if (Build.VERSION.SDK_INT >= 23) {
					boolean isStoragePermissionGranted = ActivityCompat.checkSelfPermission(
							getBaseContext(),
							Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
							? true
							: false;

					if (!isStoragePermissionGranted) {
						requestPermissions(new String[]{
								Manifest.permission.WRITE_EXTERNAL_STORAGE
						}, 100);
						return;
					} else {
						try {
							// For a cleared transaction the subclass hook runs instead of the
							// picker. Any exception from this block is caught and ignored.
							if (transaction.isCleared()) {
								onDocumentReady();
							} else {
								startActivityForResult(
										TelenorUtils.createPickImageIntent(getString(R.string.add_picture_title)),
										0);
							}
						} catch (Exception e) {
						}
					}

				} else {
					try {
						if (transaction.isCleared()) {
							onDocumentReady();
						} else {
							startActivityForResult(
									TelenorUtils.createPickImageIntent(getString(R.string.add_picture_title)),
									0);
						}
					} catch (Exception e) {
					}
				}
				break;
			case 8 :
				// Loads details only for a counterparty account the helper can find; taps on
				// unknown accounts do nothing.
				AccountTN counterpartyAccount = AccountHelper
						.findAccountByNumber(transaction.getCounterpartyIban());
				if (counterpartyAccount != null) {
					new AccountDetailsLoader().setAccountQuery(
							counterpartyAccount.getAccountNumber(),
							new ArrayList<>(),
							new ArrayList<>()).execute(getSupportFragmentManager());
				}
				break;
			case 3 :
				AccountTN ownAccount = AccountHelper
						.findAccountByNumber(transaction.getIban());
				if (ownAccount != null) {
					new AccountDetailsLoader().setAccountQuery(
							ownAccount.getAccountNumber(),
							new ArrayList<>(),
							new ArrayList<>()).execute(getSupportFragmentManager());
				}
				break;
		}
	}

	/**
	 * Stores the results for onResume, and reads only the first permission and its result; the
	 * request code is not checked.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		this.grantResults = grantResults;
		// an interrupted request delivers empty arrays
		if (permissions.length == 0 || grantResults.length == 0) {
			return;
		}
		// When the system would not show a rationale (below API 23, after a grant, or after a
		// permanent denial), a denial shows the message at once. Otherwise the flag hands the
		// message to onResume.
		if (Build.VERSION.SDK_INT < 23
				|| !shouldShowRequestPermissionRationale(permissions[0])) {
			permissionRationale = false;
			if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
				MessageDialog.show(getSupportFragmentManager(),
						getString(R.string.globalization_info_title),
						getString(R.string.allow_reading_external_storage_permission),
						getString(R.string.globalization_ok_caption), 0,
						"TRANSACTION_DETAILS_MAIN", 0);
			}
		} else {
			permissionRationale = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs once per recorded rationale case: the first denial found sets permissionDenied and
		// shows the settings message, and clearing the flag stops it from repeating on later
		// resumes.
		if (permissionRationale) {
			for (int i : grantResults) {
				if (i == PackageManager.PERMISSION_DENIED) {
					permissionDenied = true;
					MessageDialog.show(getSupportFragmentManager(),
							getString(R.string.globalization_info_title),
							getString(R.string.allow_reading_external_storage_permission_settings),
							getString(R.string.globalization_ok_caption), 0,
							"TRANSACTION_DETAILS_MAIN", 0);
					break;
				}
			}
			permissionRationale = false;
		}
	}

	@Override
	protected void onStart() {
		// Records the screen with the tracker before the superclass start.
		PiwikTracker.getInstance();
		PiwikTracker.trackActivity(getApplication(), this);
		super.onStart();
	}

	/**
	 * Re-requests the transfer picture for this transaction id, with a null second parameter.
	 */
	protected void refresh() {
		new TransferPictureRequest().setParameters(transaction.getId(), null)
				.execute(getSupportFragmentManager());
	}

	/**
	 * Builds the footer for detail screens. Unlike addActionFooter, it has no footer-count guard,
	 * so each call adds another footer.
	 */
	protected void addDetailsFooter() {
		View footer = getLayoutInflater().inflate(R.layout.list_details_footer,
				listView, false);
		FontButton btnSave = ((FontButton) footer.findViewById(R.id.btnSave));
		btnSave.setOnClickListener(this);
		FontButton btnResubmit = ((FontButton) footer
				.findViewById(R.id.btnSecondaryAction));
		btnResubmit.setOnClickListener(this);

		FontButton btnPayment = ((FontButton) footer
				.findViewById(R.id.btnPayment));
		btnPayment.setOnClickListener(this);

		emailButton = ((FontButton) footer
				.findViewById(R.id.btnEmail));
		emailButton.setOnClickListener(this);

		// A draft transaction turns the secondary button into "resubmit", hides e-mail and shows
		// the payment button.
		if (getIntent().hasExtra("rs.brarilor.TRANSACTION_TYPE")
				&& getIntent().getStringExtra("rs.brarilor.TRANSACTION_TYPE")
						.equals(TransactionFilter.draft.toString())) {

			btnResubmit.setText(R.string.transactions_draft_resubmit);
			emailButton.setVisibility(View.GONE);
			btnPayment.setVisibility(View.VISIBLE);
		}
		FontButton betMeLaterButton = (FontButton) footer
				.findViewById(R.id.btnInternalTransfer);
		if (actionsEnabled) {
			betMeLaterButton.setVisibility(View.VISIBLE);
			View emailSeparator = footer.findViewById(R.id.buttonsSeparator);
			// The separator above the bill-me-later button appears only if any other footer button
			// is visible, judged by the layout's default visibility as changed above.
			if (footer.findViewById(R.id.btnSave).getVisibility() == View.VISIBLE
					|| btnResubmit.getVisibility() == View.VISIBLE
					|| footer.findViewById(R.id.btnEmail)
							.getVisibility() == View.VISIBLE
					|| btnPayment.getVisibility() == View.VISIBLE
					|| footer.findViewById(R.id.btnChallenge)
							.getVisibility() == View.VISIBLE
					|| footer.findViewById(R.id.btnAction)
							.getVisibility() == View.VISIBLE) {
				emailSeparator.setVisibility(View.VISIBLE);
			}
			betMeLaterButton.setOnClickListener(this);
			// Example: terminal id "POS-DEBIT-7" lowercases to text containing "debit" and gets
			// the to-debit label. A null id or any id without "debit" gets the to-credit label.
			betMeLaterButton
					.setText(getString((transaction.getTerminalId() != null
							&& transaction.getTerminalId().toLowerCase()
									.contains("debit")
											? R.string.transactions_bill_me_later_to_debit
											: R.string.transactions_bill_me_later_to_credit)));
		} else {
			betMeLaterButton.setVisibility(View.GONE);
			footer.findViewById(R.id.buttonsSeparator)
					.setVisibility(View.GONE);
		}

		listView.addFooterView(footer);
	}

	@Override
	protected MenuSection getCurrentSection() {
		return MenuSection.PAYMENTS;
	}

	@Override
	protected void onReset() {
	}

	/**
	 * Called when a picture or location upload finishes: the user is notified, the screen is
	 * marked completed, the result is set immediately, and the picture is fetched again.
	 */
	@Override
	public void handlePictureUploaded() {
		TelenorUtils.notifyUploadFinished(this);
		completed = true;
		setResult(RESULT_OK);
		refresh();
	}
}
