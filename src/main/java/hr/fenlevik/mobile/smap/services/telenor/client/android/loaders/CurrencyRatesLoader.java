/*
 * Fragment that loads paged currency exchange rates. Unlike the field-based loaders,
 * withRateParameters stores all seven parameters in the fragment's arguments bundle, and
 * onCreateLoader reads them back from there to build a CurrencyRatesTask. The
 * CurrencyExchangeResultHolderTN result goes to a CurrencyRatesResultHandler and errors to a
 * CurrencyRatesErrorHandler, each found by findInstance and cached in a field.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeResultHolderTN;

import java.util.ArrayList;
import java.util.Calendar;

public final class CurrencyRatesLoader extends TaskFragment {

	@Override
	public Loader onCreateLoader(int id, Bundle bundle) {		
		// Every argument is read back from getArguments() under the key withRateParameters wrote. A
		// mismatched key loses that argument.
		Calendar dateFor = (Calendar) getArguments().getSerializable("date_for");
		ArrayList<String> currencyCodes = getArguments().getStringArrayList("currency_codes");
		String customerId = getArguments().getString("customer_id");
		Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
		Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
		String sortOrder = getArguments().getString("sort_order");
		String sortType = getArguments().getString("sort_type");

		return new CurrencyRatesTask(getActivity(), dateFor, currencyCodes, customerId, pageSize, pageNumber, sortOrder, sortType);
	}

	/**
	 * Writes into getArguments(), so arguments must already be set on the fragment before this
	 * call; returns this for chaining.
	 */
	public CurrencyRatesLoader withRateParameters(Calendar dateFor, ArrayList currencyCodes, String customerId, Integer pageSize
			, Integer pageNumber, String sortOrder, String sortType) {

		getArguments().putSerializable("date_for", dateFor);
		getArguments().putStringArrayList("currency_codes", currencyCodes);
		getArguments().putString("customer_id", customerId);
		// Page size and number are stored as Serializable and read back with getNumber, then cast
		// to Integer.
		getArguments().putSerializable("page_size", pageSize);
		getArguments().putSerializable("page_number", pageNumber);
		getArguments().putString("sort_order", sortOrder);
		getArguments().putString("sort_type", sortType);

		return this;
	}

	@Override
	protected void handleResult(Object result) {		
		final CurrencyExchangeResultHolderTN response = (CurrencyExchangeResultHolderTN) result;
		// Looked up once and cached; a null lookup is tried again on the next result.
		if (resultHandler == null) {
			resultHandler = (CurrencyRatesResultHandler) findInstance("resultHanlder", CurrencyRatesResultHandler.class);
		}
		if (resultHandler != null) {
			resultHandler.handleResult(response);
		}
	}

	private CurrencyRatesResultHandler resultHandler;

	@Override
	protected boolean handleError(ClientException ex) {
		if (errorHandler == null) {
			errorHandler = (CurrencyRatesErrorHandler) findInstance("errorHandler", CurrencyRatesErrorHandler.class);
		}
		// False when no error handler is found; otherwise the handler's answer.
		return errorHandler != null && errorHandler.handleError(ex);
	}

	private CurrencyRatesErrorHandler errorHandler;
}
