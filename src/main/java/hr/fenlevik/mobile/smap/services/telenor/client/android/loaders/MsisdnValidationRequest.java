/*
 * Runs msisdn validation as a loader and passes its outcome to handlers found through
 * findInstance. setMsisdn must store the number in the arguments before the loader is created,
 * since onCreateLoader reads it back under the same key and gives it to ValidateMsisdnRequest.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * Fragment used to manage request of msisdn validation.
 * 
 */
public final class MsisdnValidationRequest extends TaskFragment {

	private MsisdnResultHandler resultHandler;
	private MsisdnErrorHandler errorHandler;

	/*
	 * (non-Javadoc)
	 * 
	 * @see hr.telleza.android.stub.TaskFragment#onCreateLoader(int,
	 * android.os.Bundle)
	 */
	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		String msisdn = getArguments().getString("msisdn");
		return new ValidateMsisdnRequest(getActivity(), msisdn);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * hr.telleza.android.stub.TaskFragment#handleResult(java.lang.Object)
	 */
	@Override
	protected final void handleResult(Object object) {
		// This String is the value ValidateMsisdnRequest got from fetchValueByKey. It is passed on
		// unchanged, and dropped if no handler is found.
		String response = (String) object;
		if (resultHandler == null) {
			resultHandler = (MsisdnResultHandler) findInstance("resultHanlder",
					MsisdnResultHandler.class);
		}
		if (resultHandler != null) {
			resultHandler.onMsisdnValidated(response);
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
			errorHandler = (MsisdnErrorHandler) findInstance("errorHandler",
					MsisdnErrorHandler.class);
		}
		if (errorHandler != null) {
			// The handler's boolean decides whether the error counts as handled; without a
			// handler, false is returned.
			return errorHandler.onError(clientException);
		}
		return false;
	}

	/**
	 * Setter method to set msisdn on fragment.
	 * 
	 * @param msisdn
	 *            user msisdn
	 * @return MsisdnValidationRequest object
	 */
	public final MsisdnValidationRequest setMsisdn(String msisdn) {
		// Returns this so the call can be chained.
		getArguments().putString("msisdn", msisdn);
		return this;
	}
}
