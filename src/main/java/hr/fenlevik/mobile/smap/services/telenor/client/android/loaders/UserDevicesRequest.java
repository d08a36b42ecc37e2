/*
 * Fragment that starts a UserDevicesTask for the customer id in its arguments and passes the
 * UserDevicesTN result to a UserDevicesResultHandler. The handlers are looked up with findInstance
 * on first use and then kept in fields. The error handler's return value decides whether an error
 * counts as handled.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UserDevicesTN;

/**
 * Loads the devices of one customer. The id given to setCustomerId is stored under "customer_id"
 * and read back in onCreateLoader.
 */
public final class UserDevicesRequest extends TaskFragment {

    private UserDevicesResultHandler resultHandler;
	private UserDevicesErrorHandler errorHandler;
	
    @Override
	public final Loader onCreateLoader(int id, Bundle args) {
		// If setCustomerId was never called, getString returns null and the task is built with a
		// null id.
		String customerId = getArguments().getString("customer_id");
		return new UserDevicesTask(getActivity(), customerId);
	}


    @Override
    protected final void handleResult(final Object result) {
        UserDevicesTN devices = (UserDevicesTN) result;
		if (resultHandler==null) {
		    resultHandler = (UserDevicesResultHandler) findInstance("resultHanlder", UserDevicesResultHandler.class);
		}
		UserDevicesResultHandler resultHandlerImpl = resultHandler;
		if (resultHandlerImpl != null) {
			resultHandlerImpl.onResult(devices);
		}
		
    }

	@Override
    protected final boolean handleError(final ClientException error) {
        if (errorHandler==null) {
		    errorHandler = (UserDevicesErrorHandler) findInstance("errorHandler", UserDevicesErrorHandler.class);
		}
		UserDevicesErrorHandler errorHandlerImpl = errorHandler;
		if (errorHandlerImpl != null) {
			return errorHandlerImpl.onError(error);
		} else {
			return false;
		}
    }

    public final UserDevicesRequest setCustomerId(String customerID) {
        // Writes into getArguments(), which must already hold a Bundle, and returns this for
        // chaining.
        getArguments().putString("customer_id", customerID);
        return this;
    }
}
