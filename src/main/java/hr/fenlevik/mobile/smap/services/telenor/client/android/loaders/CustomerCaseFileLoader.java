/*
 * Task fragment that loads one file of a customer case. configure sets the case type, case id and
 * file id in fields. onSaveInstanceState and onCreate carry these across recreation under matching
 * keys, and onCreateLoader hands them to a CustomerCaseFileRequest. Handlers are looked up on
 * every callback, not cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerCaseFileTN;

public final class CustomerCaseFileLoader extends TaskFragment {

	private String caseType;
	private String caseId;
	private String fileId;

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		return new CustomerCaseFileRequest(getActivity(),caseType,caseId,fileId);	
	}

	/**
	 * Call this before the loader is created, because fields left unset reach the request as null.
	 * Returns this for chaining.
	 */
	public final CustomerCaseFileLoader configure(String caseType, String caseId, String fileId) {
		this.caseType = caseType;
		this.caseId = caseId;
		this.fileId = fileId;
		return this;		
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first creation there is no saved state, so the configured fields stay as set. After
		// recreation they are read back from the keys written in onSaveInstanceState.
		if (savedInstanceState != null) {
			caseType = savedInstanceState.getString("case_type");
			caseId = savedInstanceState.getString("case_id");
			fileId = savedInstanceState.getString("file_id");
		}
	}

	@Override
	protected final void handleResult(Object result) {
		CustomerCaseFileTN castedResult = (CustomerCaseFileTN) result;
	    CustomerCaseFileResultHandler resultHandler = (CustomerCaseFileResultHandler)findInstance("resultHanlder", CustomerCaseFileResultHandler.class);
	    if (resultHandler != null) {
	        resultHandler.onResult(castedResult);
	   }
	}

	@Override
	protected final boolean handleError(ClientException airex) {
	    CustomerCaseFileErrorHandler errorHandler = (CustomerCaseFileErrorHandler)findInstance("errorHandler", CustomerCaseFileErrorHandler.class);
	    return errorHandler == null ? false : errorHandler.handleError(airex);
	}

	@Override
	public final void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		state.putString("case_type", caseType);
		state.putString("case_id", caseId);
		state.putString("file_id", fileId);
	}
}
