/*
 * Task fragment that loads a filtered, paged and sorted list of customer accounts. Callers first
 * call configure, which writes the filters into the fragment's argument bundle. onCreateLoader
 * reads them back under the same keys and builds a CustomerAccountRequest. Result and error
 * handlers are obtained once from findInstance and cached in fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;

public final class CustomerAccountLoader extends TaskFragment {
	
	private CustomerAccountResultHandler resultHandler;
	private CustomerAccountErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		ArrayList kinds;
		kinds= getArguments().getStringArrayList("kind");
		ArrayList balances;
		balances= getArguments().getStringArrayList("balances");
		Integer pageSize;
		// Paging values were stored with putSerializable and come back through getNumber cast to
		// Integer. For example, configure(..., 20, 1, ...) yields a pageSize of 20 and a
		// pageNumber of 1.
		pageSize= (Integer) getNumber(getArguments(), "page_size");
		Integer pageNumber;
		pageNumber= (Integer) getNumber(getArguments(), "page_number");
		String sortOrder;
		sortOrder= getArguments().getString("sort_order");
		String sortType;
		sortType= getArguments().getString("sort_type");
		return new CustomerAccountRequest(getActivity(), kinds, balances, pageSize, pageNumber, sortOrder, sortType);
	}

	/**
	 * Key names here must match those read in onCreateLoader. A key renamed on one side only
	 * leaves that string or list value null in the request.
	 */
	public final CustomerAccountLoader configure(ArrayList kinds, ArrayList balances, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
		getArguments().putStringArrayList("kind", kinds);
		getArguments().putStringArrayList("balances", balances);
		getArguments().putSerializable("page_size", pageSize);
		getArguments().putSerializable("page_number", pageNumber);
		getArguments().putString("sort_order", sortOrder);
		getArguments().putString("sort_type", sortType);
		return this;
	}

	@Override
	protected final void handleResult(Object result) {
		ResultHolderTN castedResult = (ResultHolderTN) result;
	    if (resultHandler == null) {
	        resultHandler = (CustomerAccountResultHandler)findInstance("resultHanlder", CustomerAccountResultHandler.class);
	    }
	    if (resultHandler != null) {
	        resultHandler.onResult(castedResult);
	   }
	}

	@Override
	protected final boolean handleError(ClientException airex) {
	    if (errorHandler == null) {
	        errorHandler = (CustomerAccountErrorHandler)findInstance("errorHandler", CustomerAccountErrorHandler.class);
	    }
	    // With no handler the error is reported as unhandled; otherwise the
	    // onCreateLoader-independent answer from onCustomerAccountError is passed on.
	    return errorHandler == null ? false : errorHandler.onCustomerAccountError(airex);
	}

	/**
	 * Returns this so the call can be chained after configure on the same fragment.
	 */
	public final CustomerAccountLoader withCancelable(boolean cancelable) {
		// stores the given value
		getArguments().putBoolean("cancelable", cancelable);
		return this;
	}
}
