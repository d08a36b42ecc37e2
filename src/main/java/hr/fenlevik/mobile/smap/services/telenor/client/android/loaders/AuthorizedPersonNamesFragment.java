/*
 * Stores a customer number and an account number in the fragment arguments and builds an
 * AuthorizedPersonNamesTask from them when the loader is created. The task's list result or error
 * is passed to handlers found through the inherited findInstance. setParameters has to run before
 * onCreateLoader, because the task is built from the arguments only at that moment.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import java.util.ArrayList;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class AuthorizedPersonNamesFragment extends TaskFragment {

	/**
	 * Writes into the existing arguments Bundle, so getArguments must already be non-null. Returns
	 * this for chaining.
	 */
	public final AuthorizedPersonNamesFragment setParameters(
			String customerNumber, String accountNumber) {
		getArguments().putString("customer_number", customerNumber);
		getArguments().putString("account_number", accountNumber);
		return this;
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		String customerNumber = getArguments().getString("customer_number");
		String accountNumber = getArguments().getString("account_number");
		return new AuthorizedPersonNamesTask(getContext(), customerNumber,
				accountNumber);
	}

	private AuthorizedPersonNamesResultHandler resultHandler;

	private AuthorizedPersonNamesErrorHandler errorHandler;

	@Override
	protected final void handleResult(Object result) {
		ArrayList r = (ArrayList) result;
		// The handler is looked up once and then cached. While the lookup yields null it is
		// retried on every result, and that result is dropped.
		if (resultHandler == null) {
			resultHandler = (AuthorizedPersonNamesResultHandler) findInstance(
					"resultHanlder", AuthorizedPersonNamesResultHandler.class);
		}
		if (resultHandler != null) {
			resultHandler.handleResult(r);
		}
	}

	@Override
	protected final boolean handleError(ClientException ce) {
		if (errorHandler == null) {
			errorHandler = (AuthorizedPersonNamesErrorHandler) findInstance(
					"errorHandler", AuthorizedPersonNamesErrorHandler.class);
		}
		// With no handler found, the error is reported as unhandled.
		if (errorHandler != null)
			return errorHandler.handleError(ce);
		else
			return false;
	}
}
