/*
 * Shows the details of one cross-border transfer as a list and runs the follow-up actions offered
 * there. initViews reads the status, internal code and type after the superclass setup and calls
 * refresh. handleResult stores the loaded transfer and builds the list, whose items onItemClick
 * tells apart by value. The footer's email button either fetches a SWIFT document, uploads an XML
 * report as PDF, or asks for an email address. A submitted address starts a countries request,
 * whose result feeds CreatePaymentOrderTask. Activity results with request code 0 (picked image)
 * or 1 (GeolocationActivity) submit a new location.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.myaccounts.AccountDetailsActivity;
import hr.telleza.android.jimba.telenor.payments.fcy.FCYNewPaymentActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.payments.PaymentReportXml;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontButton;
import hr.fenlevik.mobile.smap.json.JsonStreamWriter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CountriesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CountryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorBankTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderCrossborderTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderStatisticsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PostalAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelCrossborderTransferResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelCrossborderTransferTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CountriesRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CountriesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreatePaymentOrderTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CrossborderDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CrossborderTransferLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FileByParamsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FileByParamsRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FileByParamsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentOrderErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;

import java.util.ArrayList;
import java.util.UUID;

public class TransactionDetailsCrossBoarderActivity extends TransactionDetailsMainActivity
		implements UploadFileResultHandler, CancelCrossborderTransferResultHandler,
		PaymentOrderErrorHandler, CountriesResultHandler, CrossborderDetailsResultHandler, FileByParamsErrorHandler, FileByParamsResultHandler {
	/**
	 * Set by handleResult. buildDetailItems, addDetailsFooter, onClick and the countries result
	 * all dereference it, so it must be loaded first.
	 */
	private PaymentOrderCrossborderTransferTN transfer;
	/**
	 * Raw picture payload from onTransferPictureLoaded; it is scaled into the image item's
	 * thumbnail and shown by onDocumentReady.
	 */
	private String pictureData;
	/**
	 * Status code or name that picks the footer layout, the email button's label and action, and
	 * the status text. It starts from the transfer status code, falling back to
	 * transaction.getLocation().
	 */
	private String repeatStatus;
	/**
	 * Internal id compared against the credit types in onSecondaryAction.
	 */
	private String transactionCode;
	/**
	 * Taken from the starting intent and forwarded unchanged to FCYNewPaymentActivity.
	 */
	private String transactionType;
	
	private void loadTransferPicture() {
		// The internal id is replaced by an empty string when null, so the loader always gets both
		// arguments.
		new CrossborderTransferLoader()
				.withTransfer(transaction.getId(), transaction.getInternalId() != null ?
						transaction.getInternalId() : "").execute(getSupportFragmentManager());
	}
	
	/**
	 * Rebuilds the whole list from transfer. Change notification is turned off during the adds and
	 * fired once by notifyDataSetChanged. The image, payment-account and location items carry the
	 * last arguments 0, 3 and 13, the values onItemClick switches on.
	 */
	private void buildDetailItems() {
		Bitmap compBitmap = null;
		if (pictureData != null) {
			final int pictureSize = getResources().getDimensionPixelSize(R.dimen.thumbnail_medium);
			compBitmap = TelenorUtils.loadScaledBitmap(pictureData, pictureSize);
		}
		// In demo mode the displayed status is the type passed in the intent rather than the
		// transfer's own status.
		if (AppPreferences.isInDemo(this)) {
			repeatStatus = transactionType;
		}
		//Populate item list
		adapter.setNotifyOnChange(false);
		adapter.clear();
		// The image row's text is the transaction description of the first order-statistics entry.
		adapter.addItem(new TransactionListItem(getString(R.string.image), ((PaymentOrderStatisticsTN) transfer.getOrderStatistics().get(0)).getTransactionDescription(), compBitmap, 0, 0));
		String amount = FormatHelper.formatAmount(
				(transfer.getAmount() != null && transfer.getAmount().getAmount() != null) ? (Number) transfer.getAmount().getAmount() : (Number) null).toString();
		
		adapter.addItem(new TransactionListItem(getString(R.string.amount), amount, transfer.getAmount() != null ? transfer.getAmount().getCode() : ""
				, 3, 1));
		adapter.addItem(new TransactionListItem(getString(R.string.recipe_reference),transfer.getReference(),
				-1, -1));
		// A bank remark row is added only for a non-empty comment, and with no known status the
		// row also sets the status to the pending text.
		if (transfer != null && !TextUtils.isEmpty(transfer.getBankComment())) {
			adapter.addItem(new TransactionListItem(getString(R.string.bank_remark),transfer.getBankComment(),
					-1, -1, true));
			if (repeatStatus == null) {
				repeatStatus = getString(R.string.pending);
			}
		}
		adapter.addItem(new TransactionListItem(getString(R.string.execution_date),
				FormatHelper.formatBelgradeDate(transfer.getValueDate()), -1, 2));
		adapter.addItem(new TransactionListItem(getString(R.string.payment_account),
				FormatHelper.formatAccountNumber(getApplicationContext(), transfer.getSourceAccount().getAccountNumber()), 1, 3));
		adapter.addItem(new TransactionListItem(getString(R.string.debtor),
				transfer.getDebtor() != null? transfer.getDebtor().getName(): null, -1, 4));
		adapter.addItem(new TransactionListItem(getString(R.string.status),
				TransactionStatusLabels.getStatusText(this, repeatStatus), -1, 5));
		
		if (transfer.getOrderStatistics() != null && transfer.getOrderStatistics().size() > 0) {
			PaymentOrderStatisticsTN orderStats = (PaymentOrderStatisticsTN) transfer.getOrderStatistics().get(0);
			if (orderStats != null) {
				adapter.addItem(new TransactionListItem(getString(R.string.purpose),
						orderStats.getPurposeCode().toString(),
						-1, 6));
			}
		}
		adapter.addItem(new TransactionListItem(getString(R.string.creditor),
				transfer.getCreditor() != null? transfer.getCreditor().getName(): null,
				transfer.getBeneficiaryPicture() != null ?
						TelenorUtils.loadScaledBitmap(
								transfer.getBeneficiaryPicture(),
								getResources().getDimensionPixelSize(R.dimen.thumbnail_medium)) : null));
		
		adapter.addItem(new TransactionListItem(getString(R.string.recipient_account_number),
				FormatHelper.formatAccountNumber(getApplicationContext(), transfer.getDestinationAccount().getAccountNumber()),
				-1, 8));
		adapter.addItem(new TransactionListItem(getString(R.string.recipient_details),
				(FormatHelper.formatAddress(
						transfer.getCreditor() != null ? new PostalAddressTN(
								transfer.getCreditor().getAddress(),
								"",
								"",
								transfer.getCreditor().getCity(),
								transfer.getCreditor().getCountryCode()) : null, false)),
				-1, 9));
		adapter.addItem(new TransactionListItem(getString(R.string.transaction_location),
				transaction.getGeolocation().getMappedAddress(),
				2, 13));
		adapter.notifyDataSetChanged();
		// The footer is added only when the status is not rejected, matched by code or
		// case-insensitively by name.
		boolean isRejected = ExecutionStatus.rejected_code_num.getCode().equals(repeatStatus) || "rejected".equalsIgnoreCase(repeatStatus);
		if (!isRejected)
			addDetailsFooter();
		// The adapter is attached once; later rebuilds only refresh its items.
		if (listView.getAdapter() == null)
			listView.setAdapter(adapter);
		
	}
	
	@Override
	public final void handleResult(PaymentOrderCrossborderTransferTN transaction) {
		transfer = transaction;
		// Each new transfer replaces the previous one and rebuilds every row.
		buildDetailItems();
	}
	
	@Override
	protected final void onDocumentReady() {
		PictureDialog.showPicture(getSupportFragmentManager(), pictureData);
	}
	
	@Override
	protected final void onSecondaryAction() {
		Intent i;
		// Treated as foreign-currency repeat when the category is not a domestic payment and
		// either the user is not a non-resident individual or the code is neither CREDIT nor a
		// CREDIT_TRANSFER match.
		if (!PaymentType.DOMESTIC_PAYMENT.toString().equalsIgnoreCase(transaction.getCategoryCode()) && (!TelenorUtils.isNonResidentIndividual() || !CreditType.CREDIT.toString().equalsIgnoreCase(transactionCode) && !CreditType.CREDIT_TRANSFER.matches(transactionCode))) {
			i = new Intent(this, FCYNewPaymentActivity.class).putExtra("FROM_TRANSACTION_DETAILS", true);
		} else {
			i = new Intent(this, FCYNewPaymentActivity.class);
		}
		// The extras set here apply to both branches, so the transfer, type and status always
		// reach the new payment screen.
		i.putExtra("EXTRA_TRANSACTION", transfer)
				.putExtra("FROM_TRANSACTION_DETAILS", true).putExtra("rs.brarilor.TRANSACTION_TYPE",
						transactionType).putExtra("EXTRA_REPEAT_TRANSACTION_STATUS",
						repeatStatus);
		startActivity(i);
	}
	
	@Override
	protected final void startDomesticPayment() {
		startActivity(new Intent(this, FCYNewPaymentActivity.class));
	}
	
	@Override
	public final void onCrossborderTransferCancelled() {
		// A successful cancellation reports RESULT_OK to the caller and closes the screen.
		setResult(RESULT_OK);
		finish();
	}
	
	@Override
	public final void onTransferPictureLoaded(String pictureData) {
		this.pictureData = pictureData;
		// Only the literal string "null" leaves the transaction unmarked; after storing, the
		// loader is started again.
		if (!"null".equals(pictureData)) {
			transaction.markChecked(true);
		}
		loadTransferPicture();
	}
	
	@Override
	protected final void showEmailDialog(boolean isEnabled) {
		new EmailInputDialog().show(getSupportFragmentManager(), "EnterEmailDialog");
	}
	
	@Override
	public final void onCommunicationRendered(String data) {
		if (data != null) {
			// A null payload is ignored; otherwise the data is offered as
			// PaymentsOrderInternational.pdf.
			new FileDownloadFragment().setFileData("PaymentsOrderInternational.pdf", data)
					.show(getSupportFragmentManager(), "GenericTNExecutor");
		}
	}
	
	@Override
	public final boolean onTransferPictureError(ClientException e) {
		// Server errors show a message; any other error retries the load. The error is reported as
		// handled in both cases.
		if (ErrorCodes.isServerError(e.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(), getString(R.string.msg_no_picture_title), getString(R.string.msg_general_error));
			return true;
		}
		loadTransferPicture();
		return true;
	}
	
	@Override
	public final void onValueSubmitted(String emailAddress) {
		// The address is kept in referenceNumber for the success message and the payment order,
		// and the countries result continues the flow.
		this.referenceNumber = emailAddress;
		new CountriesRequest().execute(getSupportFragmentManager());
	}
	
	@Override
	public final void onResult(CommandResultTN commandResult) {
		MessageDialog.show(getSupportFragmentManager(), getString(R.string.msg_email_success_title),
				getString(R.string.msg_email_success_message, referenceNumber),
				getString(R.string.button_close), 0, "TRANSACTION_DETAILS_MAIN",
				R.drawable.ic_message_success);
	}
	
	@Override
	public final void onReplacementRequested(int signerId) {
		// Choice 1 is the reject button of the dialog opened from btn_reject_valid; it cancels the
		// transfer by id and counterparty IBAN, and other choices do nothing.
		if (signerId == 1) {
			CancelCrossborderTransferTask cancelTask = new CancelCrossborderTransferTask();
			String transferId = transaction.getId();
			String sourceAccountNumber = transaction.getCounterpartyIban();
			cancelTask.getArguments().putString("transfer_id", transferId);
			cancelTask.getArguments().putString("source_account_number", sourceAccountNumber);
			cancelTask.execute(getSupportFragmentManager());
		}
	}
	
	@Override
	public final void onResult(ContentItemsTN itemsTN) {
		// The returned blob is offered for saving as PrintList.pdf.
		new FileDownloadFragment().setFileData("PrintList.pdf",
				itemsTN.getBlob())
				.show(getSupportFragmentManager(), "GenericTNExecutor");
	}
	
	@Override
	public final void onCommunicationInitiated(String message) {
		MessageDialog.show(getSupportFragmentManager(), getString(R.string.pdf_payment_details), getString(R.string.pdf_export_message));
	}
	
	
	@Override
	protected final void onReset() {
	}
	
	@Override
	public final void onResult(CountriesTN countriesTN) {
		if (countriesTN != null) {
			// Stays empty unless the first order-statistics entry exists, and then holds its
			// purpose code.
			String bankPurpose = "";
			if (transfer.getOrderStatistics() != null && transfer.getOrderStatistics().size() > 0) {
				PaymentOrderStatisticsTN orderStats = (PaymentOrderStatisticsTN) transfer.getOrderStatistics().get(0);
				if (orderStats != null) {
					bankPurpose = orderStats.getPurposeCode().toString();
				}
			}
			PaymentOrderBankInfoTN bankInfo = transfer.getCreditorBank();
			if (bankInfo != null) {
				for (int i = 0; i < countriesTN.getCountries().size(); i++) {
					CountryTN countryTN = (CountryTN) countriesTN.getCountries().get(i);
					// The bank address stores a country name. A case-insensitive match on the
					// translation name replaces it with that country's code and the upper-cased
					// name, e.g. a stored "germany" becomes the matching code and "GERMANY".
					if (countryTN.getTranslationName().equalsIgnoreCase(bankInfo.getAddress().getCountryCode())) {
						bankInfo.getAddress().setCountryCode(countryTN.getCode());
						bankInfo.getAddress().setCountryName(countryTN.getTranslationName().toUpperCase());
					}
				}
			}
			CreatePaymentOrderTask createPaymentOrderTask = new CreatePaymentOrderTask();
			// Builds a new order with a random UUID, the entered email as reference and the
			// transfer's parties and bank. An empty purpose is replaced by "Payment description".
			createPaymentOrderTask.withArguments
					(UUID.randomUUID().toString(),
							referenceNumber,
							transfer.getCreditor(),
							transfer.getDebtor(),
							transaction.getIban(),
							transaction.getCounterpartyIban(),
							transaction.getPurpose().length() > 0 ? transaction.getPurpose() : "Payment description",
							bankPurpose.length() > 0 ? bankPurpose : "",
							transaction.getStatusCode(),
							"",
							transaction.getCounterpartyAddress(),
							transaction.getPlace(),
							bankInfo != null ? new CreditorBankTN(
									bankInfo.getBankName(),
									bankInfo.getSwiftCode(),
									bankInfo.getAddress().getStreet(),
									bankInfo.getAddress().getCity(),
									bankInfo.getAddress().getCountryCode(),
									bankInfo.getAddress().getCountryName()) : null,
							transaction.getBillingCurrency(),
							transaction.getMerchantId(),
							transaction.getCardholderName(),
							transaction.getValueDate(),
							transaction.getBookingDate(),
							hr.telleza.android.jimba.telenor.payments.templates.PaymentType.CROSSBOARDER_PAYMENT.toString(), "",
							false, "", "",
							transaction.getGeolocation(), "0", new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
							null);
			
			createPaymentOrderTask.execute(getSupportFragmentManager());
		}
	}
	
	
	@Override
	protected final void initViews(Bundle savedInstanceState) {
		// The superclass runs first because transaction is read right after it.
		super.initViews(savedInstanceState);
		repeatStatus = transaction.getTransferStatus() != null ? transaction.getTransferStatus().getCode() : transaction.getLocation();
		transactionCode = transaction.getInternalId();
		transactionType = getIntent().getStringExtra("rs.brarilor.TRANSACTION_TYPE");
		transaction.isCleared();
		refresh();
	}
	
	@Override
	public final boolean handleError32(ClientException e) {
		// Server errors get the no-picture title; other errors get the PDF title. Both paths
		// report the error as handled.
		if (ErrorCodes.isServerError(e.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(), getString(R.string.msg_no_picture_title), getString(R.string.msg_general_error));
			return true;
		}
		MessageDialog.show(getSupportFragmentManager(), getString(R.string.pdf_payment_details), getString(R.string.msg_general_error));
		return true;
	}
	
	@Override
	public final boolean onPaymentOrderError(ClientException e) {
		// Logs the message and returns false, unlike the other error handlers here, which return
		// true.
		Log.e("CreatePaymentTemplateTN", e.getMessage());
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; data is assumed non-null then.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 0:
					Uri selectedImageUri = data.getData();
					final String[] selectedPath = {MediaStore.Images.Media.DATA};
					// Resolves the picked image's file path from the MediaStore DATA column. The
					// cursor is closed in every case, and a missing path ends handling silently.
					Cursor cursor = getContentResolver().query(selectedImageUri, selectedPath, null, null, null);
					String imagePath = null;
					if (cursor != null) {
						int index = cursor.getColumnIndex(selectedPath[0]);
						if (index >= 0 && cursor.moveToFirst()) {
							imagePath = cursor.getString(index);
						}
						cursor.close();
					}
					if (imagePath == null) {
						return;
					}
					// A picked image is submitted as a location with all three geolocation values
					// null, plus the file reference.
					GeolocationTN newGeolocationTN = new GeolocationTN(null, null, null);
					String media = JsonStreamWriter.pathToFileReference(imagePath);
					submitLocation(newGeolocationTN, media);
					break;
				case 1:
					// The picked location is applied to the transaction and shown in the list, and
					// the transaction's updated geolocation is then submitted.
					GeolocationTN selectedPosition = data.getParcelableExtra("EXTRA_PICKED_LOCATION");
					if (selectedPosition != null) {
						applyGeolocation(selectedPosition);
						buildDetailItems();
						geolocation = transaction.getGeolocation();
						submitLocation(geolocation, null);
					}
					break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_change_email:
				// Pending or executed transfers produce a PDF and other statuses ask for an email.
				// A null repeatStatus asks for an email.
				if ("pending".equalsIgnoreCase(repeatStatus) || "executed".equalsIgnoreCase(repeatStatus)) {
					// Boolean.TRUE.equals treats a null SWIFT flag as false.
					if (Boolean.TRUE.equals(transfer.getSwiftCreated())) {
						FileByParamsRequest request = new FileByParamsRequest();
						
						String repository = transfer.getReference();
						// Strips dashes and slashes from the reference, e.g. "AB-12/3" becomes
						// "AB123".
						String path = transfer.
								getReference().replace("-", "").replace("/", "");
						
						Boolean fail = false;
						
						request.getArguments().putString("repository_id", repository);
						request.getArguments().putString("folder_kind", "order-folder");
						request.getArguments().putString("type_id", "1334");
						request.getArguments().putString("path", path);
						request.getArguments().putBoolean("include_subfolders", fail);
						
						request.execute(getSupportFragmentManager());
					} else {
						final UploadFileRequestTN request = new UploadFileRequestTN();
						// Without a SWIFT document, the transfer is rendered to XML and uploaded
						// for conversion under the name PaymentsOrderInternational.
						final String fileData = PaymentReportXml.buildPaymentOrderXml(TransactionDetailsCrossBoarderActivity.this, transfer, "");
						UploadFileTask task = new UploadFileTask().setUploadData(fileData,
								"pdf", "PaymentsOrderInternational", request);
						task.execute(getSupportFragmentManager());
					}
				} else {
					showEmailDialog(false);
				}
				break;
			case R.id.btn_reject_valid:
				// Offers reject (choice 1) or edit email (choice 0); the result arrives in
				// onReplacementRequested.
				MessageChoiceDialog.show(getSupportFragmentManager(), getString(R.string.msg_sign_approver_title),
						getString(R.string.msg_reject_payment_message),
						getString(R.string.btn_reject), 1,
						getString(R.string.edit_email), 0, true, "TransactionDetailsCrossBoarderActivity");
				break;
			default:
				// Other buttons, including those wired in addDetailsFooter, fall through to the
				// superclass.
				super.onClick(v);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TransactionListItem item = (TransactionListItem) adapter.getItemAt(position);
		switch (item.getValue()) {
			case 13:
				// Opens the picker only when Play Services are available, with request code 1,
				// which onActivityResult treats as a picked location.
				if (TelenorUtils.checkPlayServicesWithDialog(this, true))
					startActivityForResult(new Intent(this, GeolocationActivity.class)
							.putExtra("EXTRA_GEOLOCATION", transaction.getGeolocation()), 1);
				break;
			case 3:
				// Looks up the counterparty IBAN among known accounts; nothing opens when no
				// account matches.
				AccountTN accountTN = AccountHelper.findAccountByNumber(transaction.getCounterpartyIban());
				if (accountTN != null) {
					Intent intent = new Intent(this, AccountDetailsActivity.class);
					intent.putExtra(".ARGUMENT_ACCOUNT", accountTN);
					startActivity(intent);
				}
				
				break;
			case 0:
				try {
					// A cleared transaction shows the stored picture; otherwise an image picker
					// opens with request code 0. Any exception shows a general error instead.
					boolean isLoaded = transaction.isCleared();
					if (isLoaded) {
						onDocumentReady();
					} else {
						startActivityForResult(
								TelenorUtils.createPickImageIntent(getString(R.string.select_picture)),
								0);
					}
				} catch (Exception e) {
					MessageDialog.show(getSupportFragmentManager(), getString(R.string.msg_no_picture_title), getString(R.string.msg_general_error));
				}
				break;
		}
	}
	
	@Override
	protected final void addDetailsFooter() {
		// buildDetailItems runs again on each refresh, so an existing footer is kept rather than
		// stacked.
		if (listView.getFooterViewsCount() > 0) {
			return;
		}
		// Modified covers both the modification and rejected statuses, matched by code or
		// case-insensitively by name. It selects the rejected footer layout.
		boolean isModified = repeatStatus != null && ((ExecutionStatus.modification_code_num.getCode().equals(repeatStatus) || "modification".equalsIgnoreCase(repeatStatus)) ||
				(ExecutionStatus.rejected_code_num.getCode().equals(repeatStatus) || "rejected".equalsIgnoreCase(repeatStatus)));
		final int footerResource = isModified ? R.layout.list_footer_rejected : R.layout.list_footer;
		View footer = getLayoutInflater().inflate(footerResource, listView, false);
		FontButton repeatTransaction = (FontButton) footer.findViewById(R.id.btn_repeat_transaction);
		repeatTransaction.setOnClickListener(this);
		FontButton secondaryAction = (FontButton) footer.findViewById(R.id.btn_secondary_action);
		secondaryAction.setOnClickListener(this);
		((FontButton) footer.findViewById(R.id.btn_print_details)).setOnClickListener(this);
		emailButton = (FontButton) footer.findViewById(R.id.btn_change_email);
		// The label must match onClick's branch: pending or executed builds a PDF, and any other
		// status asks for an email.
		if ("pending".equalsIgnoreCase(repeatStatus) || "executed".equalsIgnoreCase(repeatStatus)) {
			emailButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pdf, 0, 0);
			emailButton.setText(R.string.create_pdf);
		} else {
			emailButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_email, 0, 0);
			emailButton.setText(R.string.enter_email);
		}
		// When the transfer has a SWIFT document, that label overrides the PDF or email text.
		if (transfer.getSwiftCreated() != null && transfer.getSwiftCreated())
			emailButton.setText(R.string.btn_get_swift_pdf);
		emailButton.setOnClickListener(this);
		// Only the modified layout shows the reject button, and its secondary action becomes
		// creating a template.
		if (isModified) {
			secondaryAction.setText(R.string.create_template);
			footer.findViewById(R.id.btn_reject_valid).setVisibility(View.VISIBLE);
			footer.findViewById(R.id.btn_reject_valid).setOnClickListener(this);
		}
		listView.addFooterView(footer);
	}
}
