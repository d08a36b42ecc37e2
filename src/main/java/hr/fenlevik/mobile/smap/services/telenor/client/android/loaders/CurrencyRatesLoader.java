package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.b.c_2;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeResultHolderTN;

import java.util.ArrayList;
import java.util.Calendar;

public final class CurrencyRatesLoader extends TaskFragment {

	@Override
	public c_2 onCreateLoader(int id, Bundle bundle) {		
		// Every argument is read back from p() under the key withRateParameters wrote. A
		// mismatched key loses that argument.
		Calendar dateFor = (Calendar) p().getSerializable("date_for");
		ArrayList<String> currencyCodes = p().getStringArrayList("currency_codes");
		String customerId = p().getString("customer_id");
		// Page size and number were stored as Serializable, not int, so they are read through
		// getNumber.
		Integer pageSize = getNumber(p(), "page_size");
		Integer pageNumber = getNumber(p(), "page_number");
		String sortOrder = p().getString("sort_order");
		String sortType = p().getString("sort_type");

		return new CurrencyRatesTask(t(), dateFor, currencyCodes, customerId, pageSize, pageNumber, sortOrder, sortType);
	}

	/**
	 * currencyCodes is a raw ArrayList but is read back as ArrayList<String>, so its elements
	 * should be strings.
	 */
	public CurrencyRatesLoader withRateParameters(Calendar dateFor, ArrayList currencyCodes, String customerId, Integer pageSize
			, Integer pageNumber, String sortOrder, String sortType) {

		p().putSerializable("date_for", dateFor);
		p().putStringArrayList("currency_codes", currencyCodes);
		p().putString("customer_id", customerId);
		// Stored as Serializable so a null Integer can be kept, which putInt cannot take.
		p().putSerializable("page_size", pageSize);
		p().putSerializable("page_number", pageNumber);
		p().putString("sort_order", sortOrder);
		p().putString("sort_type", sortType);

		return this;
	}

	@Override
	protected void handleResult(Object result) {		
		final CurrencyExchangeResultHolderTN response = (CurrencyExchangeResultHolderTN) result;
		// The handler is cached after the first successful lookup and reused for later results.
		if (resultHandler == null) {
			resultHandler = findInstance("resultHanlder", CurrencyRatesResultHandler.class);
		}
		if (resultHandler != null) {
			resultHandler.handleResult(response);
		}
	}

	private CurrencyRatesResultHandler resultHandler;

	@Override
	protected boolean handleError(ClientException ex) {
		// Same caching as the result handler. With no handler found, the error is reported as not
		// handled.
		if (errorHandler == null) {
			errorHandler = findInstance("errorHandler", CurrencyRatesErrorHandler.class);
		}
		return errorHandler != null && errorHandler.handleError(ex);
	}

	private CurrencyRatesErrorHandler errorHandler;
}
