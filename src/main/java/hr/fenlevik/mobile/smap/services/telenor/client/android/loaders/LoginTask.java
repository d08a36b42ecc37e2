/*
 * Runs a login. The username and password are kept in the argument bundle, onCreateLoader builds
 * an AuthenticateCall from them, and the outcome goes to an AuthenticationResultHandler or a
 * GenericErrorHandler. Each handler is looked up through findInstance once and then kept in its
 * field.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AuthenticationResponseTN;

public final class LoginTask extends TaskFragment {

	private AuthenticationResultHandler resultHandler;

	private GenericErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(int id, Bundle options) {

		String username = this.getArguments().getString("username");
		String password = this.getArguments().getString("password");

		AuthenticateCall call = new AuthenticateCall(this.getActivity(), username,
				password);

		return call;
	}

	/**
	 * Call this before the loader starts. The keys written here are the ones onCreateLoader reads,
	 * and an argument bundle must already exist.
	 */
	public final LoginTask setCredentials(String username, String password) {
		this.getArguments().putString("username", username);
		this.getArguments().putString("password", password);

		return this;
	}

	@Override
	protected final void handleResult(Object data) {
		AuthenticationResponseTN result = (AuthenticationResponseTN) data;

		if (this.resultHandler == null) {
			this.resultHandler = (AuthenticationResultHandler) findInstance(
					"resultHanlder", AuthenticationResultHandler.class);
		}

		if (this.resultHandler != null) {

			resultHandler.handleResult(result);
		}
	}

	@Override
	protected final boolean handleError(ClientException error) {
		if (this.errorHandler == null) {
			this.errorHandler = (GenericErrorHandler) findInstance(
					"errorHandler", GenericErrorHandler.class);
		}

		// False when no error handler is found; otherwise the handler's own answer.
		return (this.errorHandler != null && this.errorHandler
				.handleError(error));
	}
}
