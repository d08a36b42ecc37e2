package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.b.c_2;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerComplaintTN;

/**
 * TaskFragment that keeps every complaint field in p() by key instead of in fields, and caches its
 * result and error handlers once found.
 */
public final class CustomerComplaintLoader extends TaskFragment {

	private CustomerComplaintResultHandler resultHandler;
	private CustomerComplaintErrorHandler errorHandler;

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
		
		// All sixteen arguments are Strings passed by position. A swap still compiles, so the
		// order must match CustomerComplaintTask's constructor exactly.
		return new CustomerComplaintTask(t(), caseId, registeredById, registeredByName, customerId, customerName, customerIdentNum , importance, details, arrangementNum , commReason, commReplyAddress, commReplyAddressCode,commType, caseType, relCaseId);
	}
	
	
	/**
	 * Returns this for chaining. Fifteen String parameters in a row means callers must watch the
	 * argument order, because the compiler cannot catch a swap.
	 */
	public CustomerComplaintLoader withParams(String caseId, String registeredById, String registeredByName, String customerId, String customerName, String customerIdentNum , String importance, String details,String arrangementNum,String commReason,String commReplyAddress, String commReplyAddressCode,String commType, String caseType, String relCaseId) {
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
		CustomerComplaintTN result = (CustomerComplaintTN) o;
		
			// The handler is looked up once and then cached for later results. A null lookup is
			// retried on the next result.
			if (resultHandler == null) {
				this.resultHandler = (CustomerComplaintResultHandler) findInstance("resultHanlder", CustomerComplaintResultHandler.class);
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
				this.errorHandler = (CustomerComplaintErrorHandler) findInstance("errorHandler", CustomerComplaintErrorHandler.class);
			}
			
			if (this.errorHandler != null) {
				// The handler's own boolean is not used. Finding any handler makes this return
				// true, and having none returns false.
				this.errorHandler.handleComplaintError(error);
				return true;
			}
			
			return false;
	}
	


}
