/*
 * Task fragment that loads one customer case identified by case type and case id. onCreateLoader
 * reads both from the argument bundle. The outcome is routed to handlers that findInstance
 * supplies on first use and that are then cached in fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseTN;

public final class CustomerCaseDetailsLoader extends TaskFragment {
	
	private CustomerCaseDetailsResultHandler resultHandler;
	private CustomerCaseDetailsErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		String caseType;
		// Nothing in this class writes these keys, so the bundle must already hold case_type and
		// case_id; a missing key gives null.
		caseType= getArguments().getString("case_type");
		String caseId;
		caseId= getArguments().getString("case_id");
		return new CustomerCaseDetailsRequest(getActivity(), caseType, caseId);
	}

	@Override
	protected final void handleResult(Object result) {
		CustomerCaseTN castedResult = (CustomerCaseTN) result;
	    if (resultHandler == null) {
	        resultHandler = (CustomerCaseDetailsResultHandler)findInstance("resultHanlder", CustomerCaseDetailsResultHandler.class);
	    }
	    if (resultHandler != null) {
	        resultHandler.onResult(castedResult);
	   }
	}

	@Override
	protected final boolean handleError(ClientException airex) {
	    if (errorHandler == null) {
	        errorHandler = (CustomerCaseDetailsErrorHandler)findInstance("errorHandler", CustomerCaseDetailsErrorHandler.class);
	    }
	    // A missing handler leaves the error unhandled; otherwise the handler decides.
	    return errorHandler == null ? false : errorHandler.handleError(airex);
	}
}
