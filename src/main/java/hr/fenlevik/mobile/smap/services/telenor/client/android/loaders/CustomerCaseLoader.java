/*
 * Task fragment that searches customer cases using thirteen filter, date, paging and sort values.
 * onCreateLoader reads them all from the argument bundle and builds a CustomerCaseRequest. No
 * method in this class writes those keys, so the bundle must be filled before the loader starts.
 * Handlers are obtained from findInstance on first use and cached in fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.Calendar;

public final class CustomerCaseLoader extends TaskFragment {
	
	private CustomerCaseListResultHandler resultHandler;
	private CustomerCaseListErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		String caseType;
		caseType= getArguments().getString("case_type");
		String customerId;
		customerId= getArguments().getString("customer_id");
		String agentId;
		agentId= getArguments().getString("agent_id");
		Calendar dateFrom;
		// Dates come back through getSerializable and are cast to Calendar; a missing key yields
		// null for that date.
		dateFrom= (Calendar) getArguments().getSerializable("date_from");
		Calendar dateTo;
		dateTo= (Calendar) getArguments().getSerializable("date_to");
		String states;
		states= getArguments().getString("states");
		String title;
		title= getArguments().getString("title");
		String query;
		query= getArguments().getString("query");
		String caseSubtype;
		caseSubtype= getArguments().getString("case_subtype");
		Integer pageSize;
		// Paging values are read through getNumber and cast to Integer, so they must be stored as
		// Integer values under these keys.
		pageSize= (Integer) getNumber(getArguments(), "page_size");
		Integer pageNumber;
		pageNumber= (Integer) getNumber(getArguments(), "page_number");
		String sortOrder;
		sortOrder= getArguments().getString("sort_order");
		String sortType;
		sortType= getArguments().getString("sort_type");
		return new CustomerCaseRequest(getActivity(), caseType, customerId, agentId, dateFrom, dateTo, states, title, query, caseSubtype, pageSize, pageNumber, sortOrder, sortType);
	}

	@Override
	protected final void handleResult(Object result) {
		ResultHolderTN castedResult = (ResultHolderTN) result;
	    if (resultHandler == null) {
	        resultHandler = (CustomerCaseListResultHandler)findInstance("resultHanlder", CustomerCaseListResultHandler.class);
	    }
	    if (resultHandler != null) {
	        resultHandler.onResult(castedResult);
	   }
	}

	@Override
	protected final boolean handleError(ClientException airex) {
	    if (errorHandler == null) {
	        errorHandler = (CustomerCaseListErrorHandler)findInstance("errorHandler", CustomerCaseListErrorHandler.class);
	    }
	    // Finding a handler is enough to report the error as handled; whatever its handleError
	    // does is not used in the answer.
	    if (errorHandler != null) {
	        errorHandler.handleError(airex);
	        return true;
	    }
	    return false;
	}
}
