/*
 * Task fragment that starts a device lookup and routes its outcome to handler objects obtained
 * from findInstance. onCreateLoader builds a CurrentUserDeviceRequest with no parameters. Each
 * handler is looked up once and then kept in a field.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UserDeviceTN;

public final class CurrentUserDeviceLoader extends TaskFragment {
	
	private CurrentUserDeviceResultHandler resultHandler;
	private CurrentUserDeviceErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		return new CurrentUserDeviceRequest(getActivity());
	}

	@Override
	protected final void handleResult(Object result) {
		UserDeviceTN castedResult = (UserDeviceTN) result;
	    // The lookup repeats only while no handler has been found. If none exists, the result is
	    // dropped.
	    if (resultHandler == null) {
	        resultHandler = (CurrentUserDeviceResultHandler)findInstance("resultHanlder", CurrentUserDeviceResultHandler.class);
	    }
	    if (resultHandler != null) {
	        resultHandler.onResult(castedResult);
	   }
	}

	@Override
	protected final boolean handleError(ClientException airex) {
	    if (errorHandler == null) {
	        errorHandler = (CurrentUserDeviceErrorHandler)findInstance("errorHandler", CurrentUserDeviceErrorHandler.class);
	    }
	    // Without a handler the error counts as unhandled (false); otherwise the handler's answer
	    // is returned as is.
	    return errorHandler == null ? false : errorHandler.handleError(airex);
	}
}
