/*
 * Task fragment that loads customer accounts before login, using a login response plus filter,
 * paging and sort values. Unlike the loaders that use the argument bundle, configure keeps these
 * values in plain fields. onSaveInstanceState writes them out and onCreate reads them back, so
 * they survive recreation. onCreateLoader then passes the fields to a
 * CustomerAccountPreLoginRequest. Handlers are looked up again on every result or error rather
 * than cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;

public final class CustomerAccountPreLoginLoader extends TaskFragment {
	
	private LoginResponseTN loginResponse;
	private ArrayList kinds;
	private ArrayList balances;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;
	

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		return new CustomerAccountPreLoginRequest(getActivity(), loginResponse, kinds, balances, pageSize, pageNumber, sortOrder, sortType);
	}

	/**
	 * Call this before the loader is created, because onCreateLoader reads these fields directly
	 * and any unset field reaches the request as null. Returns this for chaining.
	 */
	public final CustomerAccountPreLoginLoader configure(LoginResponseTN pLoginResponse, ArrayList pKinds, ArrayList pBalances, Integer pPageSize, Integer pPageNumber, String pSortOrder, String pSortType) {
		loginResponse = pLoginResponse;
		kinds = pKinds;
		balances = pBalances;
		pageSize = pPageSize;
		pageNumber = pPageNumber;
		sortOrder = pSortOrder;
		// the sort type argument is kept as given
		this.sortType = pSortType;
		return this;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// These keys must match the ones written in onSaveInstanceState; the login response is
			// stored as a Parcelable.
			loginResponse = (LoginResponseTN) savedInstanceState.getParcelable("login_response");
			kinds = savedInstanceState.getStringArrayList("kind");
			balances = savedInstanceState.getStringArrayList("balances");
			// A paging value that was null is not written, so a missing key restores null.
			pageSize = savedInstanceState.containsKey("page_size") ? savedInstanceState.getInt("page_size") : null;
			pageNumber = savedInstanceState.containsKey("page_number") ? savedInstanceState.getInt("page_number") : null;
			sortOrder = savedInstanceState.getString("sort_order");
			sortType = savedInstanceState.getString("sort_type");
		}
	}

	@Override
	protected final void handleResult(Object result) {
		ResultHolderTN castedResult = (ResultHolderTN) result;
	    CustomerAccountPreLoginResultHandler resultHandler = (CustomerAccountPreLoginResultHandler)findInstance("resultHanlder", CustomerAccountPreLoginResultHandler.class);
	    if (resultHandler != null) {
	        resultHandler.onResult(castedResult);
	   }
	}

	@Override
	protected final boolean handleError(ClientException airex) {
	    CustomerAccountPreLoginErrorHandler errorHandler = (CustomerAccountPreLoginErrorHandler)findInstance("errorHandler", CustomerAccountPreLoginErrorHandler.class);
	    // Finding a handler is enough to report the error as handled; the value its handleError
	    // returns is not used.
	    if (errorHandler != null) {
	        errorHandler.handleError(airex);
	        return true;
	    }
	    return false;
	}

	@Override
	public final void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		state.putParcelable("login_response", loginResponse);
		state.putStringArrayList("kind", kinds);
		state.putStringArrayList("balances", balances);
		// Null paging values are skipped because putInt takes a primitive int and unboxing null
		// would throw. A pageSize of 20 is saved and restored as 20.
		if (pageSize != null) {
			state.putInt("page_size", pageSize);
		}
		if (pageNumber != null) {
			state.putInt("page_number", pageNumber);
		}
		state.putString("sort_order", sortOrder);
		state.putString("sort_type", sortType);
	}
	
}
