/*
 * Fragment task that keeps a communication id, status and status description in its arguments
 * bundle and builds an UpdateCommunicationStatusCall from them when its loader is created. Results
 * and errors go to handler objects found through findInstance and kept in fields once a lookup
 * succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.content.Loader;

public final class CommunicationStatusTask extends TaskFragment
{
	private CommunicationStatusResultHandler resultHandler;
	private CommunicationStatusErrorHandler errorHandler;
	
    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {
		// Values come from the arguments bundle, so setParameters must have stored them before the
		// loader is created.
		String communicationId = getArguments().getString("communication_id");
		String status = getArguments().getString("status");
		String statusDesc = getArguments().getString("status_desc");
		return new UpdateCommunicationStatusCall(getContext(),communicationId,status,statusDesc);
    }
	
	public CommunicationStatusTask setParameters(String communicationId, String status, String statusDesc)
	{
		// Writes into the fragment's existing arguments bundle, so arguments must already be set
		// before this call.
		getArguments().putString("communication_id", communicationId);
		getArguments().putString("status", status);
		getArguments().putString("status_desc", statusDesc);		
		return this;
	}

    @Override
    protected void handleResult(Object value)
    {
        String result = (String) value;

		// While the field is null a lookup runs on each result; once one succeeds that handler is
		// reused.
		if (resultHandler == null)
			resultHandler = (CommunicationStatusResultHandler) findInstance("resultHanlder", CommunicationStatusResultHandler.class);
        
		if (resultHandler != null)
			resultHandler.onResult(result);
    }

    @Override
    protected boolean handleError(ClientException error)
    {
		if (errorHandler == null)
			errorHandler = (CommunicationStatusErrorHandler) findInstance("errorHandler", CommunicationStatusErrorHandler.class);
        
		// Example: no handler found gives false; a handler answering false also gives false; only
		// a handler answering true gives true.
		return errorHandler != null && errorHandler.onError(error);
    }
	
	public CommunicationStatusTask setResultHandlerKey(String key)
	{
		// Stores the key under the same string that handleResult passes to findInstance.
		getArguments().putString("resultHanlder", key);
		return this;
	}
}
