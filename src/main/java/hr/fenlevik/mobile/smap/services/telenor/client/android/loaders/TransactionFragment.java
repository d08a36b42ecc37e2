/*
 * Starts a CreditLimitAttachCall that is given only the activity as context, then passes its
 * String result to a StringResultHandler and its ClientException to a GenericErrorHandler. Each
 * listener is found through findInstance and cached in its field once found; an error counts as
 * unhandled when no listener is found or the listener declines.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class TransactionFragment extends TaskFragment {
	
	private StringResultHandler resultHandler;
	private GenericErrorHandler errorHandler;
	
	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		// Both loader parameters are ignored.
		return new CreditLimitAttachCall(getActivity());
	}
	
	@Override
	protected final void handleResult(Object result) {
		String id = (String)result;
		
		if (resultHandler == null)
			resultHandler = (StringResultHandler)findInstance("resultHanlder", StringResultHandler.class);
		
		if (resultHandler != null) resultHandler.handleResult(id);
	}

	@Override
	protected final boolean handleError(ClientException exception) {
		if (errorHandler == null)
			errorHandler = (GenericErrorHandler)findInstance("errorHandler", GenericErrorHandler.class);

		return (errorHandler != null) && errorHandler.handleError(exception);
	}
}
