/*
 * Submits a bill-me-later order as a task fragment. setTransactionDetails stores the transaction
 * id, status, type, installment count and account number in plain fields, and onCreateLoader
 * passes them to a BillMeLaterCall. Because fields are not arguments, onSaveInstanceState writes
 * them to the saved state, and onCreate reads them back before a recreated fragment builds its
 * loader. The CommandResultTN or error goes to consumers looked up through findInstance on every
 * callback, with nothing cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

/**
 * Task fragment running {@link BillMeLaterCall} with the details set through
 * {@link #setTransactionDetails(String, String, String, Integer, String)}.
 */
public final class BillMeLaterLoader extends TaskFragment {
	
	/**
	 * These fields hold the request details. They survive fragment recreation only through
	 * onSaveInstanceState and onCreate below.
	 */
	private String transactionId;
	private String transactionStatus;
	private String transactionType;
	private Integer installments;
	private String accountNumber;

	@Override
	public Loader onCreateLoader(final int id, final Bundle args) {
		// Uses the fields as they stand at creation, so setTransactionDetails, or restoration in
		// onCreate, has to come first; otherwise every value is null.
		return new BillMeLaterCall(getContext(), transactionId, transactionStatus, transactionType, installments, accountNumber);
	}
	
	public BillMeLaterLoader setTransactionDetails(final String transactionId, final String transactionStatus,
	final String transactionType, final Integer installments, final String accountNumber) {
		this.transactionId = transactionId;
		this.transactionStatus = transactionStatus;
		this.transactionType = transactionType;
		this.installments = installments;
		this.accountNumber = accountNumber;
		return this;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			transactionId = savedInstanceState.getString("transaction_id");
			transactionStatus = savedInstanceState.getString("transaction_status");
			transactionType = savedInstanceState.getString("transaction_type");
			// installments is saved only when non-null, so a missing key restores null. For
			// example, 3 is saved and read back as 3, while null leaves no key and stays null
			// instead of becoming the 0 that getInt would return.
			installments = savedInstanceState.containsKey("installments") ? savedInstanceState.getInt("installments") : null;
			accountNumber = savedInstanceState.getString("account_number");
        }
	}
	
	@Override
	protected void handleResult(final Object result) {
		final CommandResultTN commandResult = (CommandResultTN) result;
		final BillMeLaterResultHandler resultHandler = (BillMeLaterResultHandler)
				findInstance("resultHanlder", BillMeLaterResultHandler.class);
		
		if (resultHandler != null) {
			resultHandler.handleResult(commandResult);
		}
	}

	@Override
	protected boolean handleError(final ClientException e) {
		// The handler's return value is ignored; any handler that is found makes the error count
		// as handled.
		boolean isHandled = false;
		final BillMeLaterErrorHandler errorHandler = (BillMeLaterErrorHandler)
			findInstance("errorHandler", BillMeLaterErrorHandler.class);
		
		if (errorHandler != null) {
			errorHandler.handleError(e);
			isHandled = true;
		}
		
		return isHandled;
	}
	
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in onCreate.
		outState.putString("transaction_id", this.transactionId);
		outState.putString("transaction_status", this.transactionStatus);
		outState.putString("transaction_type", this.transactionType);
		// Skipped for null because putInt takes a primitive, and unboxing null would throw a
		// NullPointerException.
		if (this.installments != null) {
			outState.putInt("installments", this.installments);
		}
		outState.putString("account_number", this.accountNumber);
	}
}
