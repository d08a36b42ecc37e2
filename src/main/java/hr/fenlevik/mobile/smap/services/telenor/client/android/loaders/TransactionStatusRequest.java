package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * Fragment used to manage request of bill me later customer order validation
 * 
 */
public final class TransactionStatusRequest extends TaskFragment {

	// fields
	private String accountNumber;
	/**
	 * These values live in fields, so they outlast a recreation of the fragment only through
	 * onSaveInstanceState and onCreate below.
	 */
	private String transactionId;
	private String transactionStatus;
	private String transactionType;
	private Integer installments;

	/*
	 * (non-Javadoc)
	 * 
	 * @see hr.telleza.android.stub.TaskFragment#onCreateLoader(int,
	 * android.os.Bundle)
	 */
	@Override
	public final Loader onCreateLoader(int id, Bundle args) {

		// The loader copies the field values as they stand now; a later setTransaction call does
		// not change a loader that has already been built.
		return new ValidateBillMeLaterRequest(getActivity(), transactionId,
				transactionStatus, transactionType, accountNumber, installments);
	}

	/**
	 * Setter method to set appropriate values on fragment
	 * 
	 * @param transactionId
	 *            transactionid
	 * @param transactionStatus
	 *            transactionStatus
	 * @param transactionType
	 *            transactionType
	 * @param accountNumber
	 *            accountNumber
	 * @param installments
	 *            installments
	 * @return TransactionStatusRequest object
	 */
	public final TransactionStatusRequest setTransaction(String transactionId,
			String transactionStatus, String transactionType,
			String accountNumber, Integer installments) {
		this.transactionId = transactionId;
		this.transactionStatus = transactionStatus;
		this.transactionType = transactionType;
		this.accountNumber = accountNumber;
		this.installments = installments;
		return this;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see hr.telleza.android.stub.TaskFragment#onCreate(android.os.Bundle)
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			transactionId = savedInstanceState.getString("transaction_id");
			transactionStatus = savedInstanceState
					.getString("transaction_status");
			transactionType = savedInstanceState.getString("transaction_type");
			accountNumber = savedInstanceState.getString("account_number");
			// The installments key is absent when the value was null, so null is restored then.
			installments = savedInstanceState.containsKey("installments") ? Integer
					.valueOf(savedInstanceState.getInt("installments")) : null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * hr.telleza.android.stub.TaskFragment#handleResult(java.lang.Object)
	 */
	@Override
	protected final void handleResult(Object obj) {
		// The handler is looked up again on every result, not cached. The key "resultHanlder" must
		// match the registered name exactly as spelled. With no handler, the result is dropped.
		TransactionResultHandler resultHandler = (TransactionResultHandler) findInstance(
				"resultHanlder", TransactionResultHandler.class);
		if (resultHandler != null) {
			resultHandler.onResult();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * hr.telleza.android.stub.TaskFragment#handleError(hr.telleza.android.stub
	 * .ClientException)
	 */
	@Override
	protected final boolean handleError(ClientException error) {
		TransactionErrorHandler errorHandler = (TransactionErrorHandler) findInstance(
				"errorHandler", TransactionErrorHandler.class);
		if (errorHandler != null) {
			errorHandler.onBillMeLaterValidationError(error);
			// The error counts as handled whenever a handler exists; the boolean returned by
			// onBillMeLaterValidationError is not consulted.
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * hr.telleza.android.stub.TaskFragment#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	public final void onSaveInstanceState(Bundle saveInstanceState) {
		super.onSaveInstanceState(saveInstanceState);
		saveInstanceState.putString("transaction_id", transactionId);
		saveInstanceState.putString("transaction_status", transactionStatus);
		saveInstanceState.putString("transaction_type", transactionType);
		saveInstanceState.putString("account_number", accountNumber);
		// putInt unboxes installments, so it is stored only when non-null. Each key here
		// must match the key read in onCreate.
		if (installments != null) {
			saveInstanceState.putInt("installments", installments);
		}
	}

}
