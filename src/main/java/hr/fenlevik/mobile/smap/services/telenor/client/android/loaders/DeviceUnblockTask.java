/*
 * Fragment task that builds an UnblockDeviceCall from the customer and device ids in its arguments
 * and forwards the outcome to handlers found through findInstance and kept in fields once found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.content.Loader;

public final class DeviceUnblockTask extends TaskFragment
{
	private DeviceUnblockResultHandler resultHandler;
	private DeviceUnblockErrorHandler errorHandler;
	
    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {
		// No method here writes these keys; both ids must be in the arguments bundle before the
		// loader is created.
		String customerId = getArguments().getString("customer_id");
		String deviceId = getArguments().getString("device_id");
		return new UnblockDeviceCall(getContext(),customerId,deviceId);
    }

    @Override
    protected void handleResult(Object value)
    {
		// The result value is never read, as onDone carries no data.
		if (resultHandler == null)
			resultHandler = (DeviceUnblockResultHandler) findInstance("resultHanlder", DeviceUnblockResultHandler.class);
        
		if (resultHandler != null)
			resultHandler.onDone();
    }

    @Override
    protected boolean handleError(ClientException error)
    {
		if (errorHandler == null)
			errorHandler = (DeviceUnblockErrorHandler) findInstance("errorHandler", DeviceUnblockErrorHandler.class);
        
		return errorHandler != null && errorHandler.onError(error);
    }
}
