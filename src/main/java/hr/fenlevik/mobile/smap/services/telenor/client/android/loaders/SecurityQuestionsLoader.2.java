package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.b.c_2;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.QuestionsTN;

/**
 * Fetches the general security question list, which takes no parameters, so there is nothing to
 * save or restore.
 */
public final class SecurityQuestionsLoader extends TaskFragment {
	@Override
	public c_2 createLoader( int identifier$, Bundle bundle$ ) {
		return new SecurityQuestionsListCall( getContext() );
	}

	@Override
	public void restoreState( Bundle bundle$ ) {
		super.restoreState( bundle$ );
	}

	@Override
	protected void handleResult( Object result ) {
		QuestionsTN result$ = (QuestionsTN) result;
		SecurityQuestionsResultHandler fragment$ = (SecurityQuestionsResultHandler) findInstance( "resultHanlder", SecurityQuestionsResultHandler.class );
		if( fragment$ != null ) {
			fragment$.onResult( result$ );
		}
	}

	@Override
	protected boolean handleError( ClientException exception ) {
		SecurityQuestionsErrorHandler fragment$ = (SecurityQuestionsErrorHandler) findInstance( "errorHandler", SecurityQuestionsErrorHandler.class );
		// The error counts as handled only if a handler exists and its onError returns true.
		return fragment$ != null && fragment$.onError( exception );
	}

	@Override
	public void saveState( Bundle bundle$ ) {
		super.saveState( bundle$ );
	}
}
