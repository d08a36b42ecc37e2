/*
 * Sends an email confirmation request for a username and email as a task fragment. setUserDetails
 * stores both in fields, onCreateLoader hands them to an EmailConfirmationCall, and
 * onSaveInstanceState with onCreate carry them across fragment recreation. The call yields no
 * data, so success only triggers onSuccess. Both consumers are looked up through findInstance on
 * each callback.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * Task fragment running {@link EmailConfirmationCall} with the details set through
 * {@link #setUserDetails(String, String)}.
 */
public final class EmailConfirmationLoader extends TaskFragment {
	
	private String username = null;
	private String email = null;

	@Override
	public Loader onCreateLoader(final int id, final Bundle args) {
		return new EmailConfirmationCall(getContext(), username, email);
	}
	
	public EmailConfirmationLoader setUserDetails(final String username, final String email) {
		this.username = username;
		this.email = email;
		return this;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only a recreated fragment has saved state; a new fragment keeps the values set through
		// setUserDetails.
		if (savedInstanceState != null) {
			username = savedInstanceState.getString("username");
			email = savedInstanceState.getString("email");
        }
	}

	@Override
	protected void handleResult(final Object result) {
		// result is ignored because EmailConfirmationCall completes successfully with a null
		// value.
		final EmailConfirmationResultHandler resultHandler = (EmailConfirmationResultHandler)
				findInstance("resultHanlder", EmailConfirmationResultHandler.class);
		
		if (resultHandler != null) {
			resultHandler.onSuccess();
		}
	}

	@Override
	protected boolean handleError(final ClientException e) {
		final EmailConfirmationErrorHandler errorHandler = (EmailConfirmationErrorHandler)
				findInstance("errorHandler", EmailConfirmationErrorHandler.class);
		
		if (errorHandler != null) {
			// The consumer's flag is returned as is; without a consumer, the error stays
			// unhandled.
			return errorHandler.handleError(e);
		}
		
		return false;
	}
	
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in onCreate.
		outState.putString("username", this.username);
		outState.putString("email", this.email);
	}
}
