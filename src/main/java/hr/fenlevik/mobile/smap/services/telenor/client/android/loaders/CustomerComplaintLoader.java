/*
 * Sets up and runs a CustomerComplaintTask from fifteen string values. Callers pass the values to
 * withParams, which writes them into the fragment's arguments. onCreateLoader later reads them
 * back under the same keys and builds the task. When the task finishes, handleResult or
 * handleError passes the outcome to a handler looked up through findInstance.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerComplaintTN;

/**
 * TaskFragment that keeps every complaint field in getArguments() by key instead of in fields, and caches its
 * result and error handlers once found.
 */
public final class CustomerComplaintLoader extends TaskFragment {

	/**
	 * Both handlers stay cached after the first successful lookup. While a handler is null, each
	 * callback tries findInstance again.
	 */
	private CustomerComplaintResultHandler resultHandler;
	private CustomerComplaintErrorHandler errorHandler;

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// Values come from the fragment's arguments, not from the args parameter. The framework
		// keeps fragment arguments when it recreates the fragment, so these values survive without
		// onSaveInstanceState. A key that was never written reads as null.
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
		
		// Argument order must match CustomerComplaintTask's constructor. All fifteen values are
		// Strings, so swapping two of them still compiles.
		return new CustomerComplaintTask(getActivity(), caseId, registeredById, registeredByName, customerId, customerName, customerIdentNum , importance, details, arrangementNum , commReason, commReplyAddress, commReplyAddressCode,commType, caseType, relCaseId);
	}
	
	
	/**
	 * Arguments must already be set on the fragment, since every put goes into getArguments(). The
	 * keys must match the ones onCreateLoader reads; a misspelled key leaves that value null in
	 * the task.
	 */
	public CustomerComplaintLoader withParams(String caseId, String registeredById, String registeredByName, String customerId, String customerName, String customerIdentNum , String importance, String details,String arrangementNum,String commReason,String commReplyAddress, String commReplyAddressCode,String commType, String caseType, String relCaseId) {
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
		// The cast assumes the task's result is a CustomerComplaintTN; any other type throws
		// ClassCastException.
		CustomerComplaintTN result = (CustomerComplaintTN) o;
		
			if (resultHandler == null) {
				this.resultHandler = (CustomerComplaintResultHandler) findInstance("resultHanlder", CustomerComplaintResultHandler.class);
			}
			
			// With no handler found, the result is dropped without notice.
			if (this.resultHandler != null) {
				resultHandler.handleResult(result);
			}
	}


	@Override
	protected boolean handleError(ClientException error) {
		
			if (errorHandler == null) {
				this.errorHandler = (CustomerComplaintErrorHandler) findInstance("errorHandler", CustomerComplaintErrorHandler.class);
			}
			
			// Returns true whenever a handler exists, whatever handleComplaintError returns. It
			// returns false only when no handler is found.
			if (this.errorHandler != null) {
				this.errorHandler.handleComplaintError(error);
				return true;
			}
			
			return false;
	}
	


}
