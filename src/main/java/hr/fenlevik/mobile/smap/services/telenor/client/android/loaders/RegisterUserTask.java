/*
 * Drives a user registration. setRegistrationData writes ten values into the argument bundle, and
 * onCreateLoader reads them back into a RegisterUserCommand. The String reply or the
 * ClientException goes to handlers found through findInstance and cached in fields.
 * setResultHandler stores a name under the same resultHanlder key that handleResult passes to
 * findInstance.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class RegisterUserTask extends TaskFragment {

	private RegisterUserResultHandler resultHandler;

	private RegisterUserErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		String sessionId = this.getArguments().getString("session_id");
		String phoneNickname = this.getArguments().getString("phone_nickname");
		String name = this.getArguments().getString("name");
		String surname = this.getArguments().getString("surname");
		// getBoolean gives false when the key is missing, so the flag is never null on its way to
		// the command.
		Boolean marketingAgreement = this.getArguments().getBoolean(
				"marketing_material_agreement");
		String username = this.getArguments().getString("username");
		String password = this.getArguments().getString("password");
		String email = this.getArguments().getString("email");
		String msisdn = this.getArguments().getString("msisdn");
		String hint = this.getArguments().getString("hint");

		RegisterUserCommand reply = new RegisterUserCommand(this.getActivity(),
				sessionId, phoneNickname, name, surname, marketingAgreement,
				username, password, email, msisdn, hint);

		return reply;
	}

	/**
	 * Call this before the loader is created. It writes into an existing argument bundle under the
	 * keys onCreateLoader reads, and returns this for chaining.
	 */
	public final RegisterUserTask setRegistrationData(String sessionId,
			String phoneNickname, String name, String surname,
			Boolean marketingAgreement, String username, String password,
			String email, String msisdn, String hint) {

		this.getArguments().putString("session_id", sessionId);
		this.getArguments().putString("phone_nickname", phoneNickname);
		this.getArguments().putString("name", name);
		this.getArguments().putString("surname", surname);
		this.getArguments().putBoolean("marketing_material_agreement", marketingAgreement);
		this.getArguments().putString("username", username);
		this.getArguments().putString("password", password);
		this.getArguments().putString("email", email);
		this.getArguments().putString("msisdn", msisdn);
		this.getArguments().putString("hint", hint);

		return this;
	}

	@Override
	protected final void handleResult(Object data) {
		String result = (String) data;

		if (this.resultHandler == null) {
			this.resultHandler = (RegisterUserResultHandler) findInstance(
					"resultHanlder", RegisterUserResultHandler.class);
		}

		if (this.resultHandler != null) {

			resultHandler.onResult17(result);
		}
	}

	@Override
	protected final boolean handleError(ClientException error) {

		if (this.errorHandler == null) {
			this.errorHandler = (RegisterUserErrorHandler) findInstance(
					"errorHandler", RegisterUserErrorHandler.class);

		}

		// False if no handler exists; otherwise the handler's answer.
		return (this.errorHandler != null && this.errorHandler.onError(error));
	}

	/**
	 * Writes the name under resultHanlder, the key handleResult looks up. Once a handler has been
	 * cached in the field, a later name has no effect.
	 */
	public final RegisterUserTask setResultHandler(String name) {
		this.getArguments().putString("resultHanlder", name);

		return this;
	}
}
