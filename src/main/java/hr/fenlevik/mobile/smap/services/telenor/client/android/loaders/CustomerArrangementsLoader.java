/*
 * Task fragment that loads an arrangement summary for one party. setPartyId stores the party id in
 * the argument bundle, and onCreateLoader reads it back under the same key to build a
 * CustomerArrangementsRequest. Result and error handlers are obtained from findInstance on first
 * use and cached in fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ArrangementSummaryTN;

public final class CustomerArrangementsLoader extends TaskFragment {
	
	private CustomerArrangementsResultHandler resultHandler;
	private CustomerArrangementsErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		String partyId;
		// If setPartyId was never called, getString finds no key and the request receives a null
		// party id.
		partyId= getArguments().getString("party_id");
		return new CustomerArrangementsRequest(getActivity(), partyId);
	}

	@Override
	protected final void handleResult(Object result) {
		ArrangementSummaryTN castedResult = (ArrangementSummaryTN) result;
	    if (resultHandler == null) {
	        resultHandler = (CustomerArrangementsResultHandler)findInstance("resultHanlder", CustomerArrangementsResultHandler.class);
	    }
	    if (resultHandler != null) {
	        resultHandler.onResult(castedResult);
	   }
	}

	@Override
	protected final boolean handleError(ClientException airex) {
	    if (errorHandler == null) {
	        errorHandler = (CustomerArrangementsErrorHandler)findInstance("errorHandler", CustomerArrangementsErrorHandler.class);
	    }
	    // the handler is notified, but the error is never reported as handled
	    if (errorHandler != null) {
	        errorHandler.handleError43(airex);
	    }
	    return false;
	}

	/**
	 * Returns this so the call can be chained. The key must match the one onCreateLoader reads.
	 */
	public final CustomerArrangementsLoader setPartyId(String partyId) {
		getArguments().putString("party_id", partyId);
		return this;
	}
}
