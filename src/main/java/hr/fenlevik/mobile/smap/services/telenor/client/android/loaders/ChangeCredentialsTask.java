/*
 * Drives a credential change from a fragment. setNewCredentials stores the five values in the
 * argument bundle, onCreateLoader reads them back to build a ChangeCredentialsCommand, and the
 * outcome arrives through handleResult or handleError. Each callback is found through findInstance
 * on first use and then kept in its field.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AuthenticationResponseTN;

public final class ChangeCredentialsTask extends TaskFragment {

	private ChangeCredentialsResultHandler resultHandler;

	private ChangeCredentialsErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {

		// The keys read here must match those written by setNewCredentials; a missing key gives
		// null for that value.
		String oldUsername = this.getArguments().getString("old_username");
		String oldPassword = this.getArguments().getString("old_password");
		String newUsername = this.getArguments().getString("new_username");
		String newPassword = this.getArguments().getString("new_password");
		String hintPicture = this.getArguments().getString("hint_picture");

		ChangeCredentialsCommand reply = new ChangeCredentialsCommand(
				this.getActivity(), oldUsername, oldPassword, newUsername, newPassword,
				hintPicture);
        
		return reply;
	}

	/**
	 * Call this before the loader is created. It only writes into the argument bundle, so a bundle
	 * must already be attached, and it returns this so calls can be chained.
	 */
	public final ChangeCredentialsTask setNewCredentials(String oldUsername,
			String oldPassword, String newUsername, String newPassword,
			String hintPicture) {
		this.getArguments().putString("old_username", oldUsername);
		this.getArguments().putString("old_password", oldPassword);
		this.getArguments().putString("new_username", newUsername);
		this.getArguments().putString("new_password", newPassword);
		this.getArguments().putString("hint_picture", hintPicture);

		return this;
	}

	@Override
	protected final void handleResult(Object data) {
		
		// The cast assumes data is an AuthenticationResponseTN; any other type throws
		// ClassCastException.
		AuthenticationResponseTN result = (AuthenticationResponseTN)data;
		
		if (this.resultHandler == null){

			this.resultHandler = (ChangeCredentialsResultHandler) findInstance("resultHanlder",
					ChangeCredentialsResultHandler.class);
		}
		
		if (resultHandler != null){
		resultHandler.onAuthenticated(result);
		}
	}

	@Override
	protected final boolean handleError(ClientException error) {

		if (this.errorHandler == null) {
			this.errorHandler = (ChangeCredentialsErrorHandler) findInstance("errorHandler",
					ChangeCredentialsErrorHandler.class);
		}
		// True only when a handler exists and that handler itself reports the error as handled.
		return (errorHandler!= null && errorHandler.onError(error));

	}

}
