/*
 * Fragment that loads the currency reference data with a CurrencyListTask, which takes no
 * parameters, and passes the ReferenceDataCurrenciesTN result to a CurrencyListResultHandler.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReferenceDataCurrenciesTN;

public final class CurrencyListLoader extends TaskFragment {

	@Override
	public Loader onCreateLoader(int id, Bundle bundle) {
		return new CurrencyListTask(getActivity());
	}

	@Override
	protected void handleResult(Object result) {
		final ReferenceDataCurrenciesTN currencies = (ReferenceDataCurrenciesTN) result;
		// The handler is looked up once and cached; if the lookup returns null it is tried again
		// on the next result.
		if (resultHandler == null) {
			resultHandler = (CurrencyListResultHandler) findInstance("resultHanlder", CurrencyListResultHandler.class);
		}
		if (resultHandler != null) {
			resultHandler.handleResult(currencies);
		}
	}

	/**
	 * Cached result handler; stays null until a lookup finds one.
	 */
	private CurrencyListResultHandler resultHandler;

	@Override
	protected boolean handleError(ClientException ex) {
		if (errorHandler == null) {
			errorHandler = (CurrencyListErrorHandler) findInstance("errorHandler", CurrencyListErrorHandler.class);
		}
		// The error handler is only looked up; errors are never reported as handled here.
		return false;
	}

	private CurrencyListErrorHandler errorHandler;

}
