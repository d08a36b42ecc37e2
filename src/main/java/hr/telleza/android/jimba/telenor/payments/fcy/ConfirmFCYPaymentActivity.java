/*
 * Shows a read-only summary of a foreign-currency payment order passed in through the intent and,
 * on confirmation, sends it to the server, uploads its attached documents, reloads the user's
 * accounts and opens the success screen. Pressing OK sends either a credit transfer order
 * (repeated payment) or a payment order, and the order callbacks hand the returned id to
 * submitOrderWithAttachments, which uploads the documents under that id or goes straight to
 * refresh. The account reload stores the accounts in the session and then calls openSuccessScreen,
 * which forwards the order and extras and finishes this screen. Choice 1 of the cancel dialog
 * instead saves the order as a nonresident or cross-border draft, and choice 2 leaves. The
 * requestPending flag is set on OK and cleared by the error callbacks and onResume, so OK cannot
 * send twice while a request is running.
 */
package hr.telleza.android.jimba.telenor.payments.fcy;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.model.FCYPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.transactions.ExecutionStatus;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.json.JsonStreamWriter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentManagementAttachmentTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderAddressInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderAttachmentTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderStatisticsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditTransferOrderErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditTransferOrderTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditTransferOrderResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CrossborderDraftLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CrossborderResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CrossborderErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MultipleFileUploadCommand;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.NonresidentDraftLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.NonresidentResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentOrderErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentOrderResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentOrderLoader2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadResultHandler;

import java.util.ArrayList;
import java.util.UUID;

import org.jraf.android.backport.switchwidget.Switch;

public class ConfirmFCYPaymentActivity extends TelenorMenuActivity implements View.OnClickListener,
	ChoiceListener, ButtonListener, CreditTransferOrderErrorHandler, CreditTransferOrderResultHandler,
	CrossborderResultHandler, CrossborderErrorHandler, NonresidentResultHandler, CustomerAccountErrorHandler,
	CustomerAccountResultHandler, PaymentOrderErrorListener, PaymentOrderResultListener,
	UploadErrorHandler, UploadResultHandler {
	/**
	 * Order shown and submitted; the creditor, statistics id and order id are changed on this
	 * object during submission, and it is then forwarded to the success screen.
	 */
	private FCYPaymentOrder paymentOrder;
	/**
	 * Not used here except to forward to the success screen.
	 */
	public PaymentOrderBankTN paymentOrderBank;
	/**
	 * Only forwarded to the success screen.
	 */
	public String countryCode;
	/**
	 * True when the intent's task extra equals 20; this picks the credit transfer task on OK and
	 * the nonresident draft on choice 1.
	 */
	private boolean repeatPayment = false;
	/**
	 * Repeat status from the intent; decides in onClick whether referenceId is kept or cleared,
	 * and may be null.
	 */
	private String repeatStatus = "";
	/**
	 * Only forwarded to the success screen.
	 */
	private String transactionType;
	/**
	 * Reference id from the intent; it is sent only for a modification, otherwise onClick clears
	 * it to an empty string.
	 */
	private String referenceId;
	/**
	 * Purpose code shown on screen as is.
	 */
	private String purposeCode = "";

	// Names of the attached documents
	private ArrayList documentNames;

	/**
	 * Guards the OK button against a second submission while a request runs; set in onClick and
	 * cleared by the error callbacks and onResume.
	 */
	private boolean requestPending = false;

	/**
	 * Reads the order, bank, country, purpose code and document names from the intent and fills
	 * every summary view. When no order extra is present, no view is filled and only the buttons
	 * and window insets are set up.
	 */
	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setTitle(R.string.confirm_fcy_payment_activity_text_3);
		paymentOrder = getIntent().getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");
		paymentOrderBank = getIntent().getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER_BANK");
		countryCode = getIntent().getStringExtra("rs.brarilor.EXTRA_COUNTRY_CODE");
		purposeCode = getIntent().getStringExtra("rs.brarilor.EXTRA_PURPOSE_CODE");
		documentNames = getIntent().getStringArrayListExtra("rs.brarilor.EXTRA_PAYMENT_ORDER_DOCUMENTS_NAMES");

		if (paymentOrder != null) {
			final AccountTN account = paymentOrder.getAccount();
			final CurrencyTN currency = paymentOrder.getCurrency();

			// Task 20 marks a repeated payment
			repeatPayment = getIntent().getExtras().getInt("rs.brarilor.TASK_REPEAT_PAYMENT") == 20;
			referenceId = getIntent().getExtras().getString("reference_id");
			transactionType = getIntent().getStringExtra("rs.brarilor.TRANSACTION_TYPE");
			repeatStatus = getIntent().getStringExtra("EXTRA_REPEAT_TRANSACTION_STATUS");

			// Null when the account or its balance holder is missing, so the lookup below finds no
			// balance.
			final ArrayList balances = (paymentOrder.getAccount() == null || paymentOrder.getAccount().getBalances() == null) ? null : paymentOrder.getAccount().getBalances().getBalances();

			// Finds the available balance in the order's currency; with no currency the code
			// passed is an empty string.
			CurrencyTN availableBalance = TelenorUtils.getCurrencyForBalance(balances, BalanceType.AVAILABLE_BALANCE.toString(), (currency != null) ? currency.getCode() : "");

			final String accountNumber = account.getAccountNumber();
			// A missing balance or amount counts as 0.0, so the balance shown becomes minus the
			// amount instead of failing.
			final double availableBalanceDouble = (availableBalance != null && availableBalance.getAmount() != null) ? availableBalance.getAmount().doubleValue() : 0.0;
			final double amountDouble = (currency.getAmount() != null) ? currency.getAmount().doubleValue() : 0.0;

			double balanceDouble;
			// The reservation is subtracted only when it is in the same currency as the amount.
			// For example, available 1000 EUR, amount 200 EUR and reservation 5 EUR show 795,
			// while a reservation in another currency leaves 800.
			if (paymentOrder.getFeeCurrency() != null && paymentOrder.getCurrency().getCode().equalsIgnoreCase(paymentOrder.getFeeCurrency().getCode())) {
				// A reservation in the same currency is deducted as well
				balanceDouble = availableBalanceDouble - amountDouble;
				balanceDouble -= (paymentOrder.getFeeCurrency() != null && paymentOrder.getFeeCurrency().getAmount() != null) ? paymentOrder.getFeeCurrency().getAmount() : 0.0;
			} else {
				// Different or missing reservation currency: only the amount is taken off the
				// available balance.
				balanceDouble = availableBalanceDouble;
				balanceDouble -= (currency.getAmount() != null) ? currency.getAmount().doubleValue() : 0.0;
			}

			final TextView tvAccount = (TextView) findViewById(R.id.tv_account);
			final TextView tvIban = (TextView) findViewById(R.id.tv_iban);
			final TextView tvBalance = (TextView) findViewById(R.id.tv_balance);

			tvAccount.setText(AccountHelper.getAccountLabel(accountNumber, this));
			// The raw account number goes in the IBAN view, while the account view above shows its
			// label.
			tvIban.setText((paymentOrder.getAccount() != null) ? paymentOrder.getAccount().getAccountNumber() : null);

			// Rebuilds the balance as the remaining amount after payment, keeping the balance's
			// currency code or an empty code if none was found.
			availableBalance = new CurrencyTN((availableBalance != null) ? availableBalance.getCode() : "", Double.valueOf(balanceDouble));
			tvBalance.setText(FormatHelper.formatCurrency(availableBalance));

			// The account image is read from the cache under the normalized account number.
			final Bitmap bitmap = AccountHelper.loadCachedBitmap(this, AccountHelper.normalizeAccountNumber(accountNumber));
			((ImageView) findViewById(R.id.iv_account)).setImageBitmap(bitmap);
			((TextView) findViewById(R.id.creditor_name)).setText((paymentOrder.getCreditor() != null) ? paymentOrder.getCreditor().getName() : null);
			((TextView) findViewById(R.id.creditor_account)).setText(paymentOrder.getSettlementAccount());
			((TextView) findViewById(R.id.creditor_address)).setText((paymentOrder.getCreditor() != null) ? paymentOrder.getCreditor().getAddress() : null);
			((TextView) findViewById(R.id.creditor_address_2)).setText((paymentOrder.getCreditor() != null) ? paymentOrder.getCreditor().getCity() : null);

			((TextView) findViewById(R.id.tv_via_bank)).setText((paymentOrder.getBankInfo() != null) ? paymentOrder.getBankInfo().getBankName() : null);
			((TextView) findViewById(R.id.tv_via_bank_swift)).setText((paymentOrder.getBankInfo() != null) ? paymentOrder.getBankInfo().getSwiftCode() : null);
			((TextView) findViewById(R.id.tv_via_bank_address)).setText((paymentOrder.getBankInfo() != null && paymentOrder.getBankInfo().getAddress() != null) ? paymentOrder.getBankInfo().getAddress().getStreet() : null);
			((TextView) findViewById(R.id.tv_via_bank_address_2)).setText((paymentOrder.getBankInfo() != null && paymentOrder.getBankInfo().getAddress() != null) ? paymentOrder.getBankInfo().getAddress().getCity() : null);

			((TextView) findViewById(R.id.tv_amount)).setText(FormatHelper.formatAmount((paymentOrder.getCurrency() != null) ? (Number) paymentOrder.getCurrency().getAmount() : (Number) null));
			((TextView) findViewById(R.id.tv_currency)).setText((paymentOrder.getCurrency() != null) ? paymentOrder.getCurrency().getCode() : null);
			((Switch) findViewById(R.id.switch_costs)).setChecked(paymentOrder.getExpress());
			((TextView) findViewById(R.id.tv_purpose_code)).setText(purposeCode);
			((TextView) findViewById(R.id.tv_reference)).setText((paymentOrder.getStatistics() != null) ? paymentOrder.getStatistics().getTransactionDescription() : null);
			((TextView) findViewById(R.id.tv_payment_date)).setText(paymentOrder.getDueDate());

			// Show reservation amount
			((TextView) findViewById(R.id.tv_reservation_amount)).setText(FormatHelper.formatAmount((paymentOrder.getFeeCurrency() != null) ? (Number) paymentOrder.getFeeCurrency().getAmount() : (Number) null));
			((TextView) findViewById(R.id.tv_reservation_currency)).setText(((paymentOrder.getFeeCurrency() != null) && (paymentOrder.getFeeCurrency().getAmount() != null) && (paymentOrder.getFeeCurrency().getAmount() > 0)) ? paymentOrder.getFeeCurrency().getCode() : null);

			// Present names of the attached documents
			final TextView tvDocuments = (TextView) findViewById(R.id.tv_document);
			// Names are taken by position from documentNames, so that list must hold at least as
			// many entries as the order has URIs or the get call throws.
			final StringBuilder docNamesBuilder = new StringBuilder();
			for (int pos = 0; pos < paymentOrder.getUris().size(); pos++) {
				docNamesBuilder.append((String) documentNames.get(pos)).append("\n");
			}
			tvDocuments.setText(docNamesBuilder.toString());
		}

		// Both buttons go to onClick, which tells them apart by view id.
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);

		TelenorUtils.applyWindowInsets(findViewById(R.id.scroll_view), this);
	}

	/**
	 * Draft saved: shows a message with choice code 3, the same code onChoice handles by setting
	 * RESULT_OK and finishing.
	 */
	@Override
	public final void onOrderDrafted(final String orderId) {
		MessageDialog.show(getSupportFragmentManager(), getString(R.string.domestic_payment_activity_text_11), getString(R.string.confirm_fcy_payment_activity_text_2), null, 3, "TelenorMenuActivity");
	}

	/**
	 * Failure of the account reload after an order: only a server error keeps the user here with a
	 * message.
	 */
	@Override
	public final boolean onCustomerAccountError(ClientException e) {
		requestPending = false;

		if (ErrorCodes.isServerError(e.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
			return true;
		}

		// Any other error still goes to the success screen, leaving the session's account list as
		// it was.
		openSuccessScreen();

		return true;
	}

	/**
	 * The button is enabled again so the user can retry; error 50008 gets a choice dialog whose
	 * code 4 dials the contact number in onReplacementRequested, server errors get the generic
	 * service message, and the rest show the exception's own message.
	 */
	@Override
	public final boolean onOrderError(ClientException e) {
		requestPending = false;
		findViewById(R.id.btn_ok).setEnabled(true);

		if (e.getErrorCode().intValue() == 50008) {
			MessageChoiceDialog.show(getSupportFragmentManager(), getString(R.string.session_error_title), getString(R.string.domestic_payment_activity_text_6), getString(R.string.confirm_fcy_payment_activity_text), 4, null, 5, "TelenorMenuActivity");
		} else if (ErrorCodes.isServerError(e.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
		} else {
			MessageDialog.show(getSupportFragmentManager(), getString(R.string.session_error_title), e.getLocalizedMessage());
		}

		return true;
	}

	/**
	 * Upload failure: a server error stops here with a message, any other error goes on to the
	 * account reload as if the upload had finished.
	 */
	@Override
	public final boolean onUploadError(ClientException e) {
		requestPending = false;

		if (ErrorCodes.isServerError(e.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
			return true;
		}
		
		refresh();

		return true;
	}

	/**
	 * Unlike onOrderError, this does not touch the OK button, and the user stays on this screen in
	 * every case.
	 */
	@Override
	public final boolean onCrossborderError(final ClientException e) {
		// Draft errors clear the pending flag and show a message.
		requestPending = false;

		if (ErrorCodes.isServerError(e.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
		} else {
			MessageDialog.show(getSupportFragmentManager(), getString(R.string.session_error_title), e.getLocalizedMessage());
		}

		return true;
	}

	/**
	 * Final step of the submit chain: stores the reloaded accounts in the current session, which
	 * must exist, then opens the success screen.
	 */
	@Override
	public final void onResult(ResultHolderTN resultHolder) {
		final ArrayList accounts = TelenorUtils.toArrayList(resultHolder.getItems());
		final UserSession session = UserSession.requireSession();

		session.setAccounts(accounts);

		// Open success screen
		openSuccessScreen();
	}

	/**
	 * An order id arriving here starts the account reload, which then leads to the success screen.
	 */
	@Override
	public final void onResult(String orderId) {
		refresh();
	}

	/**
	 * Both order callbacks below take the same path: store the id, upload documents if any, then
	 * reload accounts.
	 */
	@Override
	public final void onOrderResult(final String orderId) {
		submitOrderWithAttachments(orderId);
	}

	@Override
	public final void onResult9(final String orderId) {
		submitOrderWithAttachments(orderId);
	}

	/**
	 * Only code 3, from the draft-saved message, is handled; it returns RESULT_OK to the caller
	 * and closes.
	 */
	@Override
	public final void onChoice(int choice) {
		switch (choice) {
		case 3:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

	/**
	 * Handles the codes from the choice dialogs: 1 saves the order as a draft, 2 leaves with
	 * RESULT_OK, 4 dials the contact number, and any other code does nothing.
	 */
	@Override
	public final void onReplacementRequested(int choice) {
		switch (choice) {
		case 1:
			// A repeated payment is drafted as a nonresident order with its statistics sent
			// unchanged; otherwise submitOrder builds a cross-border draft and gives the
			// statistics a fresh id.
			if (repeatPayment) {
				ArrayList orderStatistics = new ArrayList<>();
				orderStatistics.add(paymentOrder.getStatistics());

				// Prepare attachments
				ArrayList attachments = new ArrayList<>();
				String attachmentName;
				// Each attachment's name is its display name from the content resolver when the
				// query returns a row, otherwise the URI's last path segment; the cursor is closed
				// in both cases.
				if (paymentOrder.getUris().size() > 0) {
					for (Uri uri : (ArrayList<Uri>) paymentOrder.getUris()) {
						attachmentName = uri.getLastPathSegment();
						String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME};
						Cursor cursor = this.getContentResolver().query(uri, projection, null, null, null);
						if (cursor != null && cursor.moveToFirst()) {
							attachmentName = cursor.getString(0);
						}
						if (cursor != null) {
							cursor.close();
						}
						attachments.add(new PaymentOrderAttachmentTN(null, attachmentName, null, JsonStreamWriter.toFileReference(uri)));
					}
				}
				final NonresidentDraftLoader loader = new NonresidentDraftLoader();
				// A new random id is sent with each draft, so a second request makes a second
				// draft.
				loader.getArguments().putString("id", UUID.randomUUID().toString());
				loader.getArguments().putParcelable("debtor", paymentOrder.getDebtor());
				loader.getArguments().putParcelable("creditor", paymentOrder.getCreditor());
				loader.getArguments().putString("debtor_account_number", paymentOrder.getAccount() != null ? paymentOrder.getAccount().getAccountNumber() : null);
				loader.getArguments().putString("creditor_account_number", paymentOrder.getSettlementAccount());
				loader.getArguments().putParcelable("amount", paymentOrder.getCurrency());
				loader.getArguments().putString("debtor_reference_model", "");
				loader.getArguments().putString("debtor_reference", "");
				// Express maps to "SHA" and non-express to "OUR", the same mapping onClick uses.
				loader.getArguments().putString("charge", paymentOrder.getExpress() ? "SHA" : "OUR");
				// The due date string is parsed into a calendar before being put in the arguments.
				loader.getArguments().putSerializable("due_date", FormatHelper.parseBelgradeCalendar(paymentOrder.getDueDate()));
				loader.getArguments().putString("notes", paymentOrder.getStatistics().getTransactionDescription());
				loader.getArguments().putString("creditor_reference_model", "");
				loader.getArguments().putString("creditor_reference", "");
				loader.getArguments().putParcelableArrayList("order_statistics", orderStatistics);
				loader.getArguments().putParcelableArrayList("attachments", attachments);
				loader.getArguments().putParcelable("via_bank", paymentOrder.getBankInfo());
				loader.getArguments().putParcelable("creditor_bank", paymentOrder.getBankInfo());
				loader.getArguments().putString("category", "");
				loader.getArguments().putString("picture", "");
				loader.getArguments().putParcelable("geolocation", new GeolocationTN(null, null, null));
				loader.getArguments().putString("residence_code", paymentOrder.getResidenceCode());
				// Drafts always send an empty reference id, whatever referenceId holds.
				loader.getArguments().putString("reference_id", "");
				// No progress dialog is shown; the result arrives through onNonresidentDrafted or
				// onCrossborderError.
				loader.setShowsDialog(false);
				loader.execute(getSupportFragmentManager());
			} else {
				//else, just send the current order
				submitOrder();
			}
			break;
		case 2:
			setResult(RESULT_OK);
			finish();
			break;
		// Dial intent for the contact number, offered by the dialog for error 50008.
		case 4:
			startActivity(TelenorUtils.createDialIntent(getString(R.string.contact_list_fragment_text_7)));
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the same message as any other saved draft.
	 */
	@Override
	public final void onNonresidentDrafted(final String orderId) {
		onOrderDrafted(orderId);
	}

	/**
	 * Reloads the customer's accounts without a dialog and without letting the user cancel; the
	 * result comes back to onResult(ResultHolderTN) or onCustomerAccountError.
	 */
	private void refresh() {
		final CustomerAccountLoader loader = new CustomerAccountLoader().configure(new ArrayList(), new ArrayList(), Integer.valueOf(50), Integer.valueOf(1), "", "");
		loader.setCancelable(false);
		loader.setShowsDialog(false);
		loader.execute(getSupportFragmentManager());
	}

	/**
	 * Sets RESULT_OK for the caller, forwards the order and the original intent extras to the
	 * success screen, and closes this screen at once.
	 */
	private void openSuccessScreen() {
		setResult(RESULT_OK);

		Intent intent = new Intent(ConfirmFCYPaymentActivity.this, SuccessFCYPaymentActivity.class);
		// Forwards the raw task number from the intent, not the repeatPayment flag derived from
		// it.
		intent.putExtra("rs.brarilor.TASK_REPEAT_PAYMENT", getIntent().getExtras().getInt("rs.brarilor.TASK_REPEAT_PAYMENT"));
		intent.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", paymentOrder);
		intent.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER_BANK", paymentOrderBank);
		intent.putExtra("rs.brarilor.EXTRA_COUNTRY_CODE", countryCode);
		intent.putExtra("FROM_TRANSACTION_DETAILS", getIntent().getBooleanExtra("FROM_TRANSACTION_DETAILS", false));
		intent.putExtra("rs.brarilor.TRANSACTION_TYPE", transactionType);
		startActivityForResult(intent, 0);
		finish();
	}

	/**
	 * Builds a cross-border draft from the order: the shared statistics object gets a new random
	 * id, and each attached URI becomes an attachment named as in onReplacementRequested.
	 */
	private void submitOrder() {
		ArrayList orderStatistics = new ArrayList<>();

		String statisticsId = UUID.randomUUID().toString();
		PaymentOrderStatisticsTN currentStatistics = paymentOrder.getStatistics();
		// The id is written into the order's own statistics object, so each call replaces it.
		currentStatistics.setId(statisticsId);
		currentStatistics.setPurposeDescription(paymentOrder.getStatistics().getTransactionDescription());
		currentStatistics.setTransactionDescription(paymentOrder.getStatistics().getTransactionDescription());
		currentStatistics.setCategory(paymentOrder.getStatistics().getCategory());
		orderStatistics.add(currentStatistics);

		// Prepare attachments
		ArrayList attachments = new ArrayList<>();
		String attachmentName;
		if (paymentOrder.getUris().size() > 0) {
			for (Uri uri : (ArrayList<Uri>) paymentOrder.getUris()) {
				attachmentName = uri.getLastPathSegment();
				String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME};
				Cursor cursor = this.getContentResolver().query(uri, projection, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					attachmentName = cursor.getString(0);
				}
				if (cursor != null) {
					cursor.close();
				}
				attachments.add(new PaymentOrderAttachmentTN(null, attachmentName, null, JsonStreamWriter.toFileReference(uri)));
			}
		}

		// Arguments are passed in order; the comments after each one name its slot.
		final CrossborderDraftLoader loader = new CrossborderDraftLoader();
		loader.withOrderArguments(UUID.randomUUID().toString(), //id
				paymentOrder.getDebtor(), //debtor 
				paymentOrder.getCreditor(), //creditor
				(paymentOrder.getAccount() != null) ? paymentOrder.getAccount().getAccountNumber() : null, //debtor account number
				paymentOrder.getSettlementAccount(), // creditor account number
				paymentOrder.getCurrency(), //amount
				"", // debtor reference model
				"", // debtor reference
				paymentOrder.getExpress() ? "SHA" : "OUR", // charge
				FormatHelper.parseBelgradeCalendar(paymentOrder.getDueDate()), // due date
				paymentOrder.getStatistics().getTransactionDescription(), //notes
				"", //creditor_reference_model
				"", // creditor reference
				orderStatistics, // order statistics
				attachments, //attachments
				paymentOrder.getBankInfo(), // via bank
				paymentOrder.getBankInfo(),          // payee bank
				"", //category
				"", // picture
				new GeolocationTN(null, null, null), //geolocation
				paymentOrder.getResidenceCode(), //residence code
				"");//reference id
		// No progress dialog; the result comes back through the draft callbacks.
		loader.setShowsDialog(false);
		loader.execute(getSupportFragmentManager());
	}

	/**
	 * Stores the server's order id on the order; with documents attached, it uploads them and
	 * defers the account reload to the upload callbacks, otherwise it reloads accounts at once.
	 */
	private void submitOrderWithAttachments(final String orderId) {
		paymentOrder.setOrderId(orderId);

		// Attached documents are uploaded to the order folder; accounts are refreshed afterwards.
		if (paymentOrder.getUris().size() > 0) {
			final ArrayList items = new ArrayList();
			for (int i = 0; i < paymentOrder.getUris().size(); i++) {
				// Names and URIs are paired by index, so documentNames must be at least as long as
				// the URI list.
				String attachmentName = (String) documentNames.get(i);
				items.add(new ContentManagementAttachmentTN(
						attachmentName,
						JsonStreamWriter.toFileReference((Uri) paymentOrder.getUris().get(i)), "1356"));
			}
			// Uploads all items into the order's folder, keyed by the order id and the session
			// profile's mobile number.
			MultipleFileUploadCommand mfc = new MultipleFileUploadCommand().withArguments(orderId, "order-folder", items, UserSession.requireSession().getProfile().getMobileNumber());
			mfc.setCancelable(false);
			mfc.setShowsDialog(false);
			mfc.execute(getSupportFragmentManager());
			// Returns so refresh is not called twice; the upload's result or error callback calls
			// it.
			return;
		}

		refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Coming back to the screen always allows a new submission, even if a callback never
		// arrived.
		requestPending = false;
	}

	/**
	 * Any result from the started screen, whatever its code, closes this screen too.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent messageIntent) {
		super.onActivityResult(requestCode, resultCode, messageIntent);
		finish();
	}

	/**
	 * Cancel shows a choice dialog with codes 1 and 2 handled in onReplacementRequested; OK
	 * submits the order.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			MessageChoiceDialog.show(getSupportFragmentManager(), getString(R.string.confirm_fcy_payment_activity_text_5), getString(R.string.provide_payment_cancel_dialog_msg), getString(R.string.provide_payment_cancel_dialog_stay), 1, getString(R.string.provide_payment_cancel_dialog_leave), 2, null);
			break;
		case R.id.btn_ok:
			// The button is disabled before the guard, so even an ignored second tap leaves it
			// disabled until onOrderError enables it again.
			findViewById(R.id.btn_ok).setEnabled(false);
			if (requestPending) {
				return;
			}
			requestPending = true;
			// A repeated payment is sent as a credit transfer order, otherwise as a payment order
			if (repeatPayment) {
				ArrayList orderStatistics = new ArrayList<>();
				String id = UUID.randomUUID().toString();

				// As in submitOrder, the order's own statistics object gets a new id, shared with
				// the task id.
				PaymentOrderStatisticsTN currentStatistics = paymentOrder.getStatistics();
				currentStatistics.setId(id);
				currentStatistics.setPurposeDescription(paymentOrder.getStatistics().getTransactionDescription());
				currentStatistics.setTransactionDescription(paymentOrder.getStatistics().getTransactionDescription());
				currentStatistics.setCategory(paymentOrder.getStatistics().getCategory());
				orderStatistics.add(currentStatistics);

				// A null repeatStatus matches neither test, so the reference id is cleared in that
				// case too.
				if (!ExecutionStatus.modification_code_num.getCode().equals(repeatStatus) && !"modification".equalsIgnoreCase(repeatStatus)) {
					// Reference id is kept only when modifying an order
					referenceId = "";
				}

				// Creditor name and address longer than 35 characters are truncated to 34
				String creditorName = paymentOrder.getCreditor().getName().length() > 35 ? paymentOrder.getCreditor().getName().substring(0, 34) : paymentOrder.getCreditor().getName();
				// Example: a 40-character address is cut to 34 characters, a 35-character one is
				// kept whole; city and country are copied unchanged.
				String creditorAddress = paymentOrder.getCreditor().getAddress().length() > 35 ? paymentOrder.getCreditor().getAddress().substring(0, 34) : paymentOrder.getCreditor().getAddress();
				String creditorCity = paymentOrder.getCreditor().getCity();
				String creditorCountry = paymentOrder.getCreditor().getCountryCode();
				// The truncated creditor replaces the order's creditor, so the success screen and
				// any retry see the shortened values; truncating again on retry changes nothing.
				paymentOrder.setCreditor(new CreditorTN(creditorName, creditorAddress, creditorCity, creditorCountry));

				//order task
				final CreditTransferOrderTask task = new CreditTransferOrderTask();
				task.getArguments().putString("id", id);
				task.getArguments().putParcelable("debtor", paymentOrder.getDebtor());
				task.getArguments().putParcelable("creditor", paymentOrder.getCreditor());
				task.getArguments().putString("debtor_account_number", (paymentOrder.getAccount() != null) ? paymentOrder.getAccount().getAccountNumber() : null);
				task.getArguments().putString("creditor_account_number", paymentOrder.getSettlementAccount());
				task.getArguments().putParcelable("amount", paymentOrder.getCurrency());
				task.getArguments().putString("debtor_reference_model", "");
				task.getArguments().putString("debtor_reference", "");
				// Non-express sends "OUR" and express sends "SHA".
				task.getArguments().putString("charge", !paymentOrder.getExpress() ? "OUR" : "SHA");
				task.getArguments().putSerializable("due_date", FormatHelper.parseBelgradeCalendar(paymentOrder.getDueDate()));
				task.getArguments().putString("notes", paymentOrder.getStatistics().getTransactionDescription());
				task.getArguments().putString("creditor_reference_model", "");
				task.getArguments().putString("creditor_reference", "");
				task.getArguments().putParcelableArrayList("order_statistics", orderStatistics);
				// Attachments are sent empty here; the documents are uploaded after the order id
				// comes back, in submitOrderWithAttachments.
				task.getArguments().putParcelableArrayList("attachments", new ArrayList());
				// via_bank is a bank info of empty strings and nulls, while creditor_bank carries
				// the order's bank info.
				task.getArguments().putParcelable("via_bank", new PaymentOrderBankInfoTN("", "", new PaymentOrderAddressInfoTN("", null, "", null, null)));
				task.getArguments().putParcelable("creditor_bank", paymentOrder.getBankInfo());
				task.getArguments().putString("category", "");
				task.getArguments().putString("picture", "");
				task.getArguments().putParcelable("geolocation", new GeolocationTN(null, null, null));
				task.getArguments().putString("residence_code", paymentOrder.getResidenceCode());
				// A null reference id from the intent is sent as an empty string.
				task.getArguments().putString("reference_id", (referenceId != null) ? referenceId : "");
				task.getArguments().putBoolean("cancelable", false);
				task.setShowsDialog(false);
				task.execute(getSupportFragmentManager());
				// The return ends onClick here; the else branch reaches the same end through
				// break.
				return;
			} else {
				ArrayList orderStatistics = new ArrayList<>();
				String id = UUID.randomUUID().toString();

				PaymentOrderStatisticsTN currentStatistics = paymentOrder.getStatistics();
				currentStatistics.setId(id);
				currentStatistics.setPurposeDescription(paymentOrder.getStatistics().getTransactionDescription());
				currentStatistics.setTransactionDescription(paymentOrder.getStatistics().getTransactionDescription());
				currentStatistics.setCategory(paymentOrder.getStatistics().getCategory());
				orderStatistics.add(currentStatistics);

				if (!ExecutionStatus.modification_code_num.getCode().equals(repeatStatus) && !"modification".equalsIgnoreCase(repeatStatus)) {
					// Reference id is kept only when modifying an order
					referenceId = "";
				}


				// Creditor name and address longer than 35 characters are truncated to 34
				String creditorName = paymentOrder.getCreditor().getName().length() > 35 ? paymentOrder.getCreditor().getName().substring(0, 34) : paymentOrder.getCreditor().getName();
				String creditorAddress = paymentOrder.getCreditor().getAddress().length() > 35 ? paymentOrder.getCreditor().getAddress().substring(0, 34) : paymentOrder.getCreditor().getAddress();
				String creditorCity = paymentOrder.getCreditor().getCity();
				String creditorCountry = paymentOrder.getCreditor().getCountryCode();
				paymentOrder.setCreditor(new CreditorTN(creditorName, creditorAddress, creditorCity, creditorCountry));

				//order task
				final PaymentOrderLoader2 task = new PaymentOrderLoader2();
				task.getArguments().putString("id", id);
				task.getArguments().putParcelable("debtor", paymentOrder.getDebtor());
				task.getArguments().putParcelable("creditor", paymentOrder.getCreditor());
				task.getArguments().putString("debtor_account_number", (paymentOrder.getAccount() != null) ? paymentOrder.getAccount().getAccountNumber() : null);
				task.getArguments().putString("creditor_account_number", paymentOrder.getSettlementAccount());
				task.getArguments().putParcelable("amount", paymentOrder.getCurrency());
				task.getArguments().putString("debtor_reference_model", "");
				task.getArguments().putString("debtor_reference", "");
				task.getArguments().putString("charge", !paymentOrder.getExpress() ? "OUR" : "SHA");
				task.getArguments().putSerializable("due_date", FormatHelper.parseBelgradeCalendar(paymentOrder.getDueDate()));
				task.getArguments().putString("notes", paymentOrder.getStatistics().getTransactionDescription());
				task.getArguments().putString("creditor_reference_model", "");
				task.getArguments().putString("creditor_reference", "");
				task.getArguments().putParcelableArrayList("order_statistics", orderStatistics);
				task.getArguments().putParcelableArrayList("attachments", new ArrayList());
				task.getArguments().putParcelable("via_bank", new PaymentOrderBankInfoTN("", "", new PaymentOrderAddressInfoTN("", null, "", null, null)));
				task.getArguments().putParcelable("creditor_bank", paymentOrder.getBankInfo());
				task.getArguments().putString("category", "");
				task.getArguments().putString("picture", "");
				task.getArguments().putParcelable("geolocation", new GeolocationTN(null, null, null));
				task.getArguments().putString("residence_code", paymentOrder.getResidenceCode());
				task.getArguments().putString("reference_id", (referenceId != null) ? referenceId : "");
				task.getArguments().putBoolean("cancelable", false);
				task.setShowsDialog(false);
				task.execute(getSupportFragmentManager());
			}
			break;
		}
	}

	/**
	 * Nothing to reset on this screen.
	 */
	@Override
	protected final void onReset() {

	}

	@Override
	protected final MenuSection getCurrentSection() {
		// Marks the payments section in the side menu.
		return MenuSection.PAYMENTS;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.confirm_fcy_payment_activity;
	}

}
