/*
 * Sets up and runs a ServiceRequestTask from fifteen string values. withParams writes the values
 * into the fragment's arguments, and onCreateLoader reads them back under the same keys to build
 * the task. When the task finishes, the result or the error goes to a handler found through
 * findInstance. handleError passes on that handler's own boolean.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceRequestTN;

/**
 * TaskFragment that keeps every service-request field in getArguments() by key and caches its result and
 * error handlers once found.
 */
public final class ServiceRequestLoader extends TaskFragment {

	/**
	 * Each handler stays cached after the first successful lookup. While one is null, the matching
	 * callback calls findInstance again.
	 */
	private ServiceRequestResultHandler resultHandler;
	private ServiceRequestErrorHandler errorHandler;

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// Values come from the fragment's arguments, not from the args parameter. The framework
		// keeps fragment arguments across recreation, so no onSaveInstanceState is needed for
		// them. A key that was never written reads as null.
		String caseId = getArguments().getString("case_id");
		String registeredById = getArguments().getString("registered_by_id");
		String registeredByName = getArguments().getString("registered_by_name");
		
		String customerId = getArguments().getString("customer_id");
		String customerName = getArguments().getString("customer_name");
		String customerIdentNum = getArguments().getString("customer_ident_num");
		
		String importance = getArguments().getString("importance");
		String details = getArguments().getString("details");
		
		String arrangementNum = getArguments().getString("arrangement_num");
		
		String commReason = getArguments().getString("comm_reason");
		String commReplyAddress = getArguments().getString("comm_reply_address");
		String commReplyAddressCode = getArguments().getString("comm_reply_address_code");
		String commType = getArguments().getString("comm_type");
		String caseType = getArguments().getString("case_type");
		String relCaseId = getArguments().getString("rel_case_id");
		
		// Argument order must match ServiceRequestTask's constructor. All fifteen values are
		// Strings, so swapping two of them still compiles.
		return new ServiceRequestTask(getActivity(), caseId, registeredById, registeredByName, customerId, customerName, customerIdentNum , importance, details, arrangementNum , commReason, commReplyAddress, commReplyAddressCode,commType, caseType, relCaseId);
	}
	
	
	/**
	 * Arguments must already be attached to the fragment, since every put targets getArguments().
	 * Keys must match those in onCreateLoader; a mismatched key leaves that value null in the
	 * task.
	 */
	public ServiceRequestLoader withParams(String caseId, String registeredById, String registeredByName, String customerId, String customerName, String customerIdentNum , String importance, String details,String arrangementNum,String commReason,String commReplyAddress, String commReplyAddressCode,String commType, String caseType, String relCaseId) {
		getArguments().putString("case_id", caseId);
		getArguments().putString("registered_by_id", registeredById);
		getArguments().putString("registered_by_name", registeredByName);
		
		getArguments().putString("customer_id", customerId);
		getArguments().putString("customer_name", customerName);
		getArguments().putString("customer_ident_num", customerIdentNum);
		
		getArguments().putString("importance", importance);
		getArguments().putString("details", details);
		
		getArguments().putString("arrangement_num", arrangementNum);
		
		getArguments().putString("comm_reason", commReason);
		getArguments().putString("comm_reply_address", commReplyAddress);
		getArguments().putString("comm_reply_address_code", commReplyAddressCode);
		getArguments().putString("comm_type", commType);
		getArguments().putString("case_type", caseType);
		getArguments().putString("rel_case_id", relCaseId);
		// Returns this so fragment creation and parameters can be chained.
		return this;
	}
	
	@Override
	protected void handleResult(Object o) {
		// The cast assumes the task's result is a ServiceRequestTN; any other type throws
		// ClassCastException.
		ServiceRequestTN result = (ServiceRequestTN) o;
		
			if (resultHandler == null) {
				this.resultHandler = (ServiceRequestResultHandler) findInstance("resultHanlder", ServiceRequestResultHandler.class);
			}
			
			// With no handler found, the result is dropped without notice.
			if (this.resultHandler != null) {
				resultHandler.handleResult(result);
			}
	}


	@Override
	protected boolean handleError(ClientException error) {
		
			if (errorHandler == null) {
				this.errorHandler = (ServiceRequestErrorHandler) findInstance("errorHandler", ServiceRequestErrorHandler.class);
			}
			
			// The handler's own boolean decides whether the error counts as handled. With no
			// handler, false is returned.
			if (this.errorHandler != null) {
				return this.errorHandler.handleError(error);
			}
			
			return false;
		
	}
	


}
