package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.b.c_2;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

/**
 * TaskFragment that runs PostponeSecurityQuestionsTask for one customer number, which it keeps
 * across state saves.
 */
public final class SecurityQuestionsLoader extends TaskFragment {

	private String customerNumber;

	@Override
	public c_2 onCreateLoader(int arg0, Bundle arg1) {
		// customerNumber must have been set by withCustomerNumber or onRestoreState before the
		// loader is created.
		return new PostponeSecurityQuestionsTask(t(), customerNumber);
	}

	@Override
	public void onRestoreState(Bundle savedState) {
		super.onRestoreState(savedState);
		
		// The key "customerNumber" must match onSaveState. A null savedState keeps the value given
		// to withCustomerNumber.
		if (savedState != null) {
			this.customerNumber = savedState.getString("customerNumber");
		}
	}
	
	@Override
	protected void handleResult(Object o) {
		CommandResultTN result = (CommandResultTN) o;
		
		// The key "resultHanlder" must match the registered name exactly. If no handler is found,
		// the result is dropped.
		SecurityQuestionsResultHandler resultHandler = (SecurityQuestionsResultHandler) findInstance("resultHanlder",SecurityQuestionsResultHandler.class);
		
		if (resultHandler != null) {
			resultHandler.handleSecurityQuestionsResult(result);
		}
	}

	@Override
	protected boolean handleError(ClientException error) {
		
		// Whether the error counts as handled is left to the handler. Without a handler this
		// returns false.
		SecurityQuestionsErrorHandler errorHandler = (SecurityQuestionsErrorHandler) findInstance("errorHandler", SecurityQuestionsErrorHandler.class);
		
		if (errorHandler != null) {
			return errorHandler.handleError(error);
		}
		
		return false;
	}

	/**
	 * Returns this for chaining. The value is kept across state saves through onSaveState.
	 */
	public SecurityQuestionsLoader withCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
		return this;
	}

	@Override
	public void onSaveState(Bundle toSave) {
		super.onSaveState(toSave);
		toSave.putString("customerNumber", customerNumber);
	}

}
