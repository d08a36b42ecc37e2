/*
 * Runs an OverdraftRequestTask built from a work item number and an OTP code held in fields. It
 * passes the outcome to handlers that findInstance looks up on every call. On recreation only the
 * work item number is saved and the OTP is written as null, so a restored otpCode is null until
 * withParams is called again.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class OverdraftLoader extends TaskFragment {

	private String workItemNumber;
	private String otpCode;
	


	@Override
	public Loader onCreateLoader(int id, Bundle args) {

		// Built from the fields, so withParams or onCreate must have set them first.
		return new OverdraftRequestTask(getActivity(), workItemNumber, otpCode);
	}
	
	public OverdraftLoader withParams(String workItemNumber, String otpCode) {
		this.workItemNumber = workItemNumber;
		this.otpCode = otpCode;// KEEP OTP IN MEMORY ONLY, NEVER IN SAVED STATE!!!
		return this;
	}
	
	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		
		// A null savedState means a fresh start, so the values set by withParams stay untouched.
		if (savedState != null) {
			this.workItemNumber = savedState.getString("workitem_number");
			// This reads back null after recreation, because onSaveInstanceState stores null under
			// this key.
			this.otpCode = savedState.getString("otp_code");
		}
	}
	
	@Override
	protected void handleResult(Object o) {
		CommandResultTN result = (CommandResultTN) o;
		
		OverdraftResultHandler resultHandler = (OverdraftResultHandler) findInstance("resultHanlder", OverdraftResultHandler.class);
		
		if (resultHandler != null) {
			resultHandler.handleResult(result);
		}
	}

	@Override
	protected boolean handleError(ClientException error) {
		
		ErrorResultHandler errorHandler = (ErrorResultHandler) findInstance("errorHandler", ErrorResultHandler.class);
		
		if (errorHandler != null) {
			// The handler's boolean is passed through unchanged. With no handler, false is
			// returned.
			return errorHandler.handleError(error);
		}
		
		return false;
	}
	
	@Override
	public void onSaveInstanceState(Bundle toSave) {
		super.onSaveInstanceState(toSave);
		// The keys mirror onCreate and must stay in step with it.
		toSave.putString("workitem_number", workItemNumber);
		toSave.putString("otp_code", null);//NOT SAVED
	}

}
