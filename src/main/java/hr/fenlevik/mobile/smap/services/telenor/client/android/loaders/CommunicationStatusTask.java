package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.b.c_2;

/**
 * Unlike the field-based tasks, this one keeps its inputs in the args bundle, so there are no
 * fields to save or restore.
 */
public final class CommunicationStatusTask extends TaskFragment
{
	private CommunicationStatusResultHandler resultHandler;
	private CommunicationStatusErrorHandler errorHandler;
	
    @Override
    public c_2 onCreateLoader(int id, Bundle args)
    {
		String communicationId = getArgs().getString("communication_id");
		String status = getArgs().getString("status");
		String statusDesc = getArgs().getString("status_desc");
		return new UpdateCommunicationStatusCall(getHostContext(),communicationId,status,statusDesc);
    }
	
	public CommunicationStatusTask setParameters(String communicationId, String status, String statusDesc)
	{
		// These keys must match the ones read in onCreateLoader.
		getArgs().putString("communication_id", communicationId);
		getArgs().putString("status", status);
		getArgs().putString("status_desc", statusDesc);		
		return this;
	}

    @Override
    protected void handleResult(Object value)
    {
        // The service answer arrives as a String, and any other type throws here.
        String result = (String) value;

		if (resultHandler == null)
			resultHandler = findInstance("resultHanlder", CommunicationStatusResultHandler.class);
        
		if (resultHandler != null)
			resultHandler.onResult(result);
    }

    @Override
    protected boolean handleError(ClientException error)
    {
		if (errorHandler == null)
			errorHandler = findInstance("errorHandler", CommunicationStatusErrorHandler.class);
        
		return errorHandler != null && errorHandler.onError(error);
    }
	
	/**
	 * Writes under the same key string that handleResult passes to findInstance, and returns this
	 * for chaining.
	 */
	public CommunicationStatusTask setResultHandlerKey(String key)
	{
		getArgs().putString("resultHanlder", key);
		return this;
	}
}
