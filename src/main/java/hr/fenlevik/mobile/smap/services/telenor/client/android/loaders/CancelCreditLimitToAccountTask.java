/*
 * Starts a CancelCreditLimitToAccountLoader with no parameters and sends its String result or
 * ClientException to handlers looked up by name. Each handler is cached in a field after the first
 * lookup that finds it, so later calls reuse it. The task holds no request values, so there is
 * nothing to save or restore.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class CancelCreditLimitToAccountTask extends TaskFragment {
	private CancelCreditLimitToAccountResultHandler resultHandler;
	private CancelCreditLimitToAccountErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(int id, Bundle arguments) {
		return new CancelCreditLimitToAccountLoader(getContext());
	}

	@Override
	protected final void handleResult(Object result) {
		String data = (String) result;
		// A null lookup result is not cached, so the lookup repeats on each call until a handler
		// turns up.
		if (this.resultHandler == null) {
			this.resultHandler = (CancelCreditLimitToAccountResultHandler) findInstance("resultHanlder", CancelCreditLimitToAccountResultHandler.class);
		}
		CancelCreditLimitToAccountResultHandler resultHandler = this.resultHandler;
		if (resultHandler != null) {
			resultHandler.onResult(data);
		}
	}

	@Override
	protected final boolean handleError(ClientException result) {
		if (this.errorHandler == null) {
			this.errorHandler = (CancelCreditLimitToAccountErrorHandler) findInstance("errorHandler", CancelCreditLimitToAccountErrorHandler.class);
		}
		CancelCreditLimitToAccountErrorHandler errorHandler = this.errorHandler;
		return errorHandler != null && errorHandler.onError(result);
	}
}
