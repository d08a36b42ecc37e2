/*
 * Runs a skip-payment request for an id and account number as a task fragment. setSkipDetails
 * keeps both in fields, onCreateLoader passes them to a SkipPaymentCall, and onSaveInstanceState
 * with onCreate carry them across recreation. The call returns no data, so success calls onSuccess
 * on a consumer looked up through findInstance. Errors are always reported as unhandled.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * Task fragment running {@link SkipPaymentCall} with the details set through
 * {@link #setSkipDetails(String, String)}.
 */
public final class SkipPaymentLoader2 extends TaskFragment {
	
	private String id;
	private String accountNumber;

	@Override
	public Loader onCreateLoader(final int id, final Bundle args) {
		// this.id is needed because the parameter id, which is the loader id, shadows the field.
		return new SkipPaymentCall(getContext(), this.id, accountNumber);
	}
	
	public SkipPaymentLoader2 setSkipDetails(final String id, final String accountNumber) {
		this.id = id;
		this.accountNumber = accountNumber;
		return this;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Values are restored only when the fragment is recreated; on first creation, the values
		// set through setSkipDetails are kept.
		if (savedInstanceState != null) {
			this.id = savedInstanceState.getString("id");
			accountNumber = savedInstanceState.getString("account_number");
        }
	}

	@Override
	protected void handleResult(final Object result) {
		final SkipPaymentResultHandler2 resultHandler = (SkipPaymentResultHandler2)
				findInstance("resultHanlder", SkipPaymentResultHandler2.class);
		
		// The consumer is looked up on every result, so nothing is cached between calls.
		if (resultHandler != null) {
			resultHandler.onSuccess();
		}
	}

	@Override
	protected boolean handleError(final ClientException e) {
		// The error handler declares no callback, so the error stays unhandled
		findInstance("errorHandler", SkipPaymentErrorHandler2.class);
		return false;
	}
	
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in onCreate.
		outState.putString("id", this.id);
		outState.putString("account_number", this.accountNumber);
	}
}
