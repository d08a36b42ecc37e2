package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * Registers a new user from values stored under fixed keys and hands the String reply to a
 * RegisterUserResultHandler.
 */
public final class RegisterUserTask extends TaskFragment {

	private RegisterUserResultHandler resultHandler;

	private RegisterUserErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(int arg0, Bundle arg1) {
		String sessionId = this.p().getString("session_id");
		String phoneNickname = this.p().getString("phone_nickname");
		String name = this.p().getString("name");
		String surname = this.p().getString("surname");
		// A missing key reads as false, so the command never receives a null agreement.
		Boolean marketingAgreement = this.p().getBoolean(
				"marketing_material_agreement");
		String username = this.p().getString("username");
		String password = this.p().getString("password");
		String email = this.p().getString("email");
		String msisdn = this.p().getString("msisdn");
		String hint = this.p().getString("hint");

		RegisterUserCommand reply = new RegisterUserCommand(this.t(),
				sessionId, phoneNickname, name, surname, marketingAgreement,
				username, password, email, msisdn, hint);

		return reply;
	}

	/**
	 * Must run before the loader is created, because onCreateLoader reads all ten values back.
	 */
	public final RegisterUserTask setRegistrationData(String sessionId,
			String phoneNickname, String name, String surname,
			Boolean marketingAgreement, String username, String password,
			String email, String msisdn, String hint) {

		this.p().putString("session_id", sessionId);
		this.p().putString("phone_nickname", phoneNickname);
		this.p().putString("name", name);
		this.p().putString("surname", surname);
		// putBoolean unboxes the Boolean, so a null marketingAgreement throws NullPointerException
		// here.
		this.p().putBoolean("marketing_material_agreement", marketingAgreement);
		this.p().putString("username", username);
		this.p().putString("password", password);
		this.p().putString("email", email);
		this.p().putString("msisdn", msisdn);
		this.p().putString("hint", hint);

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

		return (this.errorHandler != null && this.errorHandler.onError(error));
	}

	/**
	 * Stores the handler name under the same key that handleResult passes to findInstance; the two
	 * strings must stay identical.
	 */
	public final RegisterUserTask setResultHandler(String name) {
		this.p().putString("resultHanlder", name);

		return this;
	}
}
