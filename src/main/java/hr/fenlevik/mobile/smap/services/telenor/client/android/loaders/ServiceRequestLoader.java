package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.b.c_2;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceRequestTN;

/**
 * TaskFragment that keeps every service-request field in p() by key and caches its result and
 * error handlers once found.
 */
public final class ServiceRequestLoader extends TaskFragment {

	private ServiceRequestResultHandler resultHandler;
	private ServiceRequestErrorHandler errorHandler;

	@Override
	public c_2 onCreateLoader(int arg0, Bundle arg1) {
		// Each key here must match the one written in withParams. A misspelt key reads back as
		// null instead of failing.
		String caseId = p().getString("case_id");
		String registeredById = p().getString("registered_by_id");
		String registeredByName = p().getString("registered_by_name");
		
		String customerId = p().getString("customer_id");
		String customerName = p().getString("customer_name");
		String customerIdentNum = p().getString("customer_ident_num");
		
		String importance = p().getString("importance");
		String details = p().getString("details");
		
		String arrangementNum = p().getString("arrangement_num");
		
		String commReason = p().getString("comm_reason");
		String commReplyAddress = p().getString("comm_reply_address");
		String commReplyAddressCode = p().getString("comm_reply_address_code");
		String commType = p().getString("comm_type");
		String caseType = p().getString("case_type");
		String relCaseId = p().getString("rel_case_id");
		
		// All sixteen arguments are Strings passed by position, so the order must match
		// ServiceRequestTask's constructor exactly.
		return new ServiceRequestTask(t(), caseId, registeredById, registeredByName, customerId, customerName, customerIdentNum , importance, details, arrangementNum , commReason, commReplyAddress, commReplyAddressCode,commType, caseType, relCaseId);
	}
	
	
	/**
	 * Returns this for chaining. Fifteen String parameters in a row mean a swapped argument still
	 * compiles.
	 */
	public ServiceRequestLoader withParams(String caseId, String registeredById, String registeredByName, String customerId, String customerName, String customerIdentNum , String importance, String details,String arrangementNum,String commReason,String commReplyAddress, String commReplyAddressCode,String commType, String caseType, String relCaseId) {
		p().putString("case_id", caseId);
		p().putString("registered_by_id", registeredById);
		p().putString("registered_by_name", registeredByName);
		
		p().putString("customer_id", customerId);
		p().putString("customer_name", customerName);
		p().putString("customer_ident_num", customerIdentNum);
		
		p().putString("importance", importance);
		p().putString("details", details);
		
		p().putString("arrangement_num", null);
		
		p().putString("comm_reason", commReason);
		p().putString("comm_reply_address", commReplyAddress);
		p().putString("comm_reply_address_code", commReplyAddressCode);
		p().putString("comm_type", commType);
		p().putString("case_type", caseType);
		p().putString("rel_case_id", relCaseId);
		return this;
	}
	
	@Override
	protected void handleResult(Object o) {
		ServiceRequestTN result = (ServiceRequestTN) o;
		
			// The handler is looked up once and then cached. A null lookup is retried on the next
			// result.
			if (resultHandler == null) {
				this.resultHandler = (ServiceRequestResultHandler) findInstance("resultHanlder", ServiceRequestResultHandler.class);
			}
			
			if (this.resultHandler != null) {
				resultHandler.handleResult(result);
			}
	}


	@Override
	protected boolean handleError(ClientException error) {
		
			// The error handler is cached after the first successful lookup. A null lookup is
			// retried next time.
			if (errorHandler == null) {
				this.errorHandler = (ServiceRequestErrorHandler) findInstance("errorHandler", ServiceRequestErrorHandler.class);
			}
			
			if (this.errorHandler != null) {
				// Whether the error counts as handled is left to the handler. Without a handler
				// this returns false.
				return this.errorHandler.handleError(error);
			}
			
			return false;
		
	}
	


}
