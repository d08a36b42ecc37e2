/*
 * Runs an account-details request as a task fragment. setAccountQuery stores the account number
 * and the balance and currency lists in the fragment's arguments, and onCreateLoader reads them
 * back by the same keys to build an AccountDetailsCall. The AccountTN or error that call produces
 * arrives in handleResult or handleError. Both callbacks find their consumer through findInstance
 * and keep it in a field, so the lookup repeats only while it keeps returning null.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

import java.util.ArrayList;

/**
 * Task fragment running {@link AccountDetailsCall} with the query set through
 * {@link #setAccountQuery(String, ArrayList, ArrayList)}.
 */
public final class AccountDetailsLoader extends TaskFragment {
	
	/**
	 * Cached after the first non-null lookup in handleResult; until one is found it stays null and
	 * each result triggers a new lookup.
	 */
	private AccountDetailsResultHandler resultHandler;
	private AccountDetailsErrorHandler errorHandler;

	@Override
	public Loader onCreateLoader(final int id, final Bundle args) {
		// These keys must match setAccountQuery exactly; a key that was never put reads back as
		// null and is passed on as null.
		final String accountNumber= getArguments().getString("account_number");
		final ArrayList<String> balances= getArguments().getStringArrayList("balances");
		final ArrayList<String> currencies= getArguments().getStringArrayList("currencies");
		return new AccountDetailsCall(getContext(), accountNumber, balances, currencies);
	}
	
	/**
	 * Returns this so the query can be chained after creating the fragment. It must run before the
	 * loader is created, or onCreateLoader reads nulls.
	 */
	public AccountDetailsLoader setAccountQuery(final String accountNumber, final ArrayList balances, final ArrayList currencies) {
		getArguments().putString("account_number", accountNumber);
		getArguments().putStringArrayList("balances", balances);
		getArguments().putStringArrayList("currencies", currencies);
		return this;
	}

	@Override
	protected void handleResult(final Object result) {
		// The cast holds because AccountDetailsCall wraps an AccountTN in its successful
		// TaskResult.
		final AccountTN data = (AccountTN) result;
		
		if (resultHandler == null) {
			resultHandler = (AccountDetailsResultHandler) findInstance("resultHanlder",
					AccountDetailsResultHandler.class);
		}

		if (resultHandler != null) {
			resultHandler.handleResult(data);
		}
	}

	@Override
	protected boolean handleError(final ClientException e) {
		if (errorHandler == null) {
			errorHandler = (AccountDetailsErrorHandler) findInstance("errorHandler",
					AccountDetailsErrorHandler.class);
		}

		if (errorHandler != null) {
			// The consumer's answer becomes this fragment's answer; with no consumer found, the
			// error is reported as unhandled.
			return errorHandler.handleAccountDetailsError(e);
		}
		
		return false;
	}

}
