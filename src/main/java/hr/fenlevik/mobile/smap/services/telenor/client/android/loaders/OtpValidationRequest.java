package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * Fragment used to manage request of otp validation.
 * 
 */
public final class OtpValidationRequest extends TaskFragment {

	private OtpResultHandler resultHandler;
	private OtpErrorHandler errorHandler;

	/*
	 * (non-Javadoc)
	 * 
	 * @see hr.telleza.android.stub.TaskFragment#onCreateLoader(int,
	 * android.os.Bundle)
	 */
	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		String msisdn = getArguments().getString("msisdn");
		String otp = getArguments().getString("otp");
		// The key "userId" is camelCase, unlike the snake_case keys in the other fragments.
		// setOtpData must use the same spelling.
		String userId = getArguments().getString("userId");
		return new ValidateOtpRequest(getActivity(), msisdn, otp, userId);
	}

	/**
	 * Setter method to set otp data on fragment.
	 * 
	 * @param msisdn
	 *            user msisdn
	 * @param otp
	 *            input string
	 * @param userId
	 *            user id
	 * @return OtpValidationRequest object
	 */
	public final OtpValidationRequest setOtpData(String msisdn, String otp,
			String userId) {
		getArguments().putString("msisdn", msisdn);
		getArguments().putString("otp", otp);
		getArguments().putString("userId", userId);
		return this;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * hr.telleza.android.stub.TaskFragment#handleResult(java.lang.Object)
	 */
	@Override
	protected final void handleResult(Object object) {
		// On success the loader returns the String from fetchStringTriple, so this cast holds.
		String response = (String) object;
		if (resultHandler == null) {
			resultHandler = (OtpResultHandler) findInstance("resultHanlder",
					OtpResultHandler.class);
		}
		if (resultHandler != null) {
			resultHandler.onResult(response);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * hr.telleza.android.stub.TaskFragment#handleError(hr.telleza.android.stub
	 * .ClientException)
	 */
	@Override
	protected final boolean handleError(ClientException clientException) {
		if (errorHandler == null) {
			errorHandler = (OtpErrorHandler) findInstance("errorHandler",
					OtpErrorHandler.class);
		}
		if (errorHandler != null) {
			// The handler's own answer decides whether the error counts as handled.
			return errorHandler.onError(clientException);
		}
		return false;
	}

}
