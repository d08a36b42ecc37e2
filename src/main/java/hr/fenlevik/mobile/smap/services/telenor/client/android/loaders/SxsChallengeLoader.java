/*
 * Requests a challenge value for an authentication method identifier and user data as a task
 * fragment. setAuthenticationData stores both in the fragment arguments, and onCreateLoader reads
 * them back into an SxsChallengeCall. The resulting string or error is passed to consumers found
 * through findInstance and cached once found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * Task fragment running {@link SxsChallengeCall} with the data set through
 * {@link #setAuthenticationData(String, String)}.
 */
public final class SxsChallengeLoader extends TaskFragment {
	
	private SxsChallengeResultHandler resultHandler;
	private SxsChallengeErrorHandler errorHandler;

	@Override
	public Loader onCreateLoader(final int id, final Bundle args) {
		final String authenticationMethodIdentifier = getArguments().getString("authentication_method_identifier");
		final String userData = getArguments().getString("user_data");
		return new SxsChallengeCall(getContext(), authenticationMethodIdentifier, userData);
	}
	
	/**
	 * Returns this for chaining. Arguments are kept by the fragment across recreation, so no
	 * saved-state handling is needed.
	 */
	public SxsChallengeLoader setAuthenticationData(final String authenticationMethodIdentifier, final String userData) {
		getArguments().putString("authentication_method_identifier", authenticationMethodIdentifier);
		getArguments().putString("user_data", userData);
		return this;
	}

	@Override
	protected void handleResult(final Object result) {
		// The result is the string SxsChallengeCall obtained from fetchValueForKey.
		final String data = (String) result;
		
		if (resultHandler == null) {
			resultHandler = (SxsChallengeResultHandler) findInstance("resultHanlder",
					SxsChallengeResultHandler.class);
		}

		if (resultHandler != null) {
			resultHandler.handleResult(data);
		}
	}

	@Override
	protected boolean handleError(final ClientException e) {
		if (errorHandler == null) {
			errorHandler = (SxsChallengeErrorHandler) findInstance("errorHandler",
					SxsChallengeErrorHandler.class);
		}

		if (errorHandler != null) {
			// Returns the consumer's flag; false when no consumer is found.
			return errorHandler.handleError(e);
		}
		
		return false;
	}
}
