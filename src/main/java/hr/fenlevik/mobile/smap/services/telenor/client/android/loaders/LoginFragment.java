/*
 * Builds a new LoginObjectTask from the context alone each time the loader is created. A result is
 * cast to LoginObjectTN before it is delivered. An error is passed to handleSessionError, and the
 * handler's answer becomes the handled flag returned to the base class.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;

/**
 * Runs LoginObjectTask, which takes no inputs, and passes the LoginObjectTN or the error to cached
 * handlers.
 */
public final class LoginFragment extends TaskFragment {

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		return new LoginObjectTask(getContext());
	}

	private LoginResultHandler resultHandler;

	private LoginErrorHandler errorHandler;

	@Override
	protected final void handleResult(Object result) {
		LoginObjectTN r = (LoginObjectTN) result;
		// The handler field is filled on the first successful lookup and reused afterwards. A null
		// lookup leaves it empty, so the next result looks again.
		if (resultHandler == null) {
			resultHandler = (LoginResultHandler) findInstance("resultHanlder",
					LoginResultHandler.class);
		}
		if (resultHandler != null) {
			resultHandler.handleResult(r);
		}
	}

	@Override
	protected final boolean handleError(ClientException ce) {
		if (errorHandler == null) {
			errorHandler = (LoginErrorHandler) findInstance("errorHandler",
					LoginErrorHandler.class);
		}
		// Without an error handler the error is reported as not handled.
		if (errorHandler != null)
			return errorHandler.handleSessionError(ce);
		else
			return false;
	}
}
