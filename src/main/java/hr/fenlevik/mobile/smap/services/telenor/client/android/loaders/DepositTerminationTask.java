/*
 * Fragment task that reads an arrangement number from its arguments, builds a TerminateDepositCall
 * with it, and forwards the outcome to handlers found through findInstance and kept in fields once
 * found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.content.Loader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositTerminationTN;

public final class DepositTerminationTask extends TaskFragment
{
	private DepositTerminationResultHandler resultHandler;
	private DepositTerminationErrorHandler errorHandler;
	
    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {
        // No method here writes this key; the caller must put it in the arguments bundle before
        // the loader is created.
        String arrangementNumber = getArguments().getString("arrangement_number");
		return new TerminateDepositCall(getContext(), arrangementNumber);
    }

    @Override
    protected void handleResult(Object value)
    {
        DepositTerminationTN result = (DepositTerminationTN) value;

		if (resultHandler == null)
			resultHandler = (DepositTerminationResultHandler) findInstance("resultHanlder", DepositTerminationResultHandler.class);
        
		if (resultHandler != null)
			resultHandler.onResult(result);
    }

    @Override
    protected boolean handleError(ClientException error)
    {
		if (errorHandler == null)
			errorHandler = (DepositTerminationErrorHandler) findInstance("errorHandler", DepositTerminationErrorHandler.class);
        
		// Example: no handler found gives false; a handler answering false also gives false.
		return errorHandler != null && errorHandler.onError(error);
    }
}
