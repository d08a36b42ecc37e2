/*
 * Fetches the security questions for one customer number and hands the QuestionsTN to the
 * CustomerSecurityQuestionsResultHandler that findInstance returns for the name "resultHanlder".
 * The number is set by setCustomerNumber and kept in a field. onSaveInstanceState writes it and
 * onCreate reads it back under the key "customerNumber", so it survives recreation only by that
 * route. onCreateLoader passes the field to a new SecurityQuestionsCall, which does the remote
 * request.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.QuestionsTN;

public final class CustomerSecurityQuestionsLoader extends TaskFragment {
	@Override
	public Loader onCreateLoader( int id, Bundle args ) {
		// The field is read at creation time, so if neither setCustomerNumber nor restored state
		// has set it, the call is built with null.
		String customerNumber$ = customerNumber;
		return new SecurityQuestionsCall( getContext(), customerNumber$ );
	}

	@Override
	public void onCreate( Bundle bundle$ ) {
		super.onCreate( bundle$ );
		// A null bundle means there is no saved state, so a value already set by setCustomerNumber
		// is left as it is.
		if( bundle$ != null ) {
			customerNumber = bundle$.getString( "customerNumber" );
		}
	}

	@Override
	protected void handleResult( Object result ) {
		QuestionsTN result$ = (QuestionsTN) result;
		// The handler is looked up again on every result and not cached; if none is found, the
		// result is dropped.
		CustomerSecurityQuestionsResultHandler fragment$ = (CustomerSecurityQuestionsResultHandler) findInstance( "resultHanlder", CustomerSecurityQuestionsResultHandler.class );
		if( fragment$ != null ) {
			fragment$.onCustomerSecurityQuestions( result$ );
		}
	}

	// The error handler is looked up but never notified; errors stay unhandled.
	@Override
	protected boolean handleError( ClientException exception ) {
		findInstance( "errorHandler", CustomerSecurityQuestionsErrorHandler.class );
		return false;
	}

	/**
	 * Call this before the loader is created, since onCreateLoader reads the field as it stands.
	 */
	public CustomerSecurityQuestionsLoader setCustomerNumber( String customerNumber ) {
		this.customerNumber = customerNumber;
		return this;
	}

	@Override
	public void onSaveInstanceState( Bundle bundle$ ) {
		super.onSaveInstanceState( bundle$ );
		bundle$.putString( "customerNumber", customerNumber );
	}

	private String customerNumber;
}
