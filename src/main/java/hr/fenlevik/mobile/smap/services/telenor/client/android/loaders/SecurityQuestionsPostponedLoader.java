/*
 * Fetches an Integer for one customer number through SecurityQuestionsPostponedCall and passes it
 * to the SecurityQuestionsPostponedResultHandler found by the name "resultHanlder". The customer
 * number lives in a field. setCustomerNumber sets it before the loader is created.
 * onSaveInstanceState and onCreate carry it across recreation under the key "customerNumber".
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

public final class SecurityQuestionsPostponedLoader extends TaskFragment {
	@Override
	public Loader onCreateLoader( int id, Bundle args ) {
		// The field is read when the loader is created, so a number set afterwards is not used by
		// this call.
		String customerNumber$ = customerNumber;
		return new SecurityQuestionsPostponedCall( getContext(), customerNumber$ );
	}

	@Override
	public void onCreate( Bundle bundle$ ) {
		super.onCreate( bundle$ );
		if( bundle$ != null ) {
			customerNumber = bundle$.getString( "customerNumber" );
		}
	}

	@Override
	protected void handleResult( Object result ) {
		Integer result$ = (Integer) result;
		// The handler is looked up on every result and not cached.
		SecurityQuestionsPostponedResultHandler fragment$ = (SecurityQuestionsPostponedResultHandler) findInstance( "resultHanlder", SecurityQuestionsPostponedResultHandler.class );
		if( fragment$ != null ) {
			fragment$.onResult( result$ );
		}
	}

	@Override
	protected boolean handleError( ClientException exception ) {
		SecurityQuestionsPostponedErrorHandler fragment$ = (SecurityQuestionsPostponedErrorHandler) findInstance( "errorHandler", SecurityQuestionsPostponedErrorHandler.class );
		// The handler is told of the error, but its return value is ignored, and handleError
		// reports false either way.
		if( fragment$ != null ) {
			fragment$.onPostponedStatusError( exception );
		}
		return false;
	}

	public SecurityQuestionsPostponedLoader setCustomerNumber( String customerNumber ) {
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
