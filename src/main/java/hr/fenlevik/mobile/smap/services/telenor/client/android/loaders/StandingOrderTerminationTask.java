/*
 * Fragment task that builds a TerminateStandingOrderCall from a standing order id and description
 * kept in its arguments, and forwards the outcome to handlers found through findInstance and kept
 * in fields once found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.content.Loader;

public final class StandingOrderTerminationTask extends TaskFragment
{
	private StandingOrderTerminationResultHandler resultHandler;
	private StandingOrderTerminationErrorHandler errorHandler;
	
    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {
		// No method here writes these keys; callers must put them in the arguments bundle before
		// the loader is created.
		String standingOrderId = getArguments().getString("standing_order_id");
		String description = getArguments().getString("description");
		return new TerminateStandingOrderCall(getContext(),standingOrderId,description);
    }

    @Override
    protected void handleResult(Object value)
    {
        String result = (String) value;

		// A failed lookup leaves the field null, so the next result tries again.
		if (resultHandler == null)
			resultHandler = (StandingOrderTerminationResultHandler) findInstance("resultHanlder", StandingOrderTerminationResultHandler.class);
        
		if (resultHandler != null)
			resultHandler.onResult(result);
    }

    @Override
    protected boolean handleError(ClientException error)
    {
		if (errorHandler == null)
			errorHandler = (StandingOrderTerminationErrorHandler) findInstance("errorHandler", StandingOrderTerminationErrorHandler.class);
        
		return errorHandler != null && errorHandler.onError(error);
    }
}
