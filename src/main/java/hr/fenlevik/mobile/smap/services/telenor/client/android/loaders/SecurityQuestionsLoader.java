package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.QuestionsTN;

/**
 * TaskFragment that runs PostponeSecurityQuestionsTask for one customer number, which it keeps
 * across state saves. Without a customer number it fetches the general security question list,
 * which takes no parameters.
 */
public final class SecurityQuestionsLoader extends TaskFragment {

	private String customerNumber;

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// customerNumber is set by withCustomerNumber or onCreate before the loader is
		// created; without one the question list is fetched.
		if (customerNumber == null) {
			return new SecurityQuestionsListCall( getActivity() );
		}
		return new PostponeSecurityQuestionsTask(getActivity(), customerNumber);
	}

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		
		// The key "customerNumber" must match onSaveInstanceState. A null savedState keeps the value given
		// to withCustomerNumber.
		if (savedState != null) {
			this.customerNumber = savedState.getString("customerNumber");
		}
	}
	
	@Override
	protected void handleResult(Object o) {
		// The key "resultHanlder" must match the registered name exactly. If no handler is found,
		// the result is dropped.
		SecurityQuestionsResultHandler resultHandler = (SecurityQuestionsResultHandler) findInstance("resultHanlder",SecurityQuestionsResultHandler.class);
		
		if (resultHandler != null) {
			if (o instanceof QuestionsTN) {
				QuestionsTN result$ = (QuestionsTN) o;
				resultHandler.onResult( result$ );
			} else {
				CommandResultTN result = (CommandResultTN) o;
				resultHandler.handleResult(result);
			}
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
	 * Returns this for chaining. The value is kept across state saves through onSaveInstanceState.
	 */
	public SecurityQuestionsLoader withCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
		return this;
	}

	@Override
	public void onSaveInstanceState(Bundle toSave) {
		super.onSaveInstanceState(toSave);
		toSave.putString("customerNumber", customerNumber);
	}

}
