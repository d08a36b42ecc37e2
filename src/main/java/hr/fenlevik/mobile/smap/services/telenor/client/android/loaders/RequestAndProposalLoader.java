/*
 * Fetches a RequestAndProposalTN for a product type and a work item number through
 * RequestOrProposalCall. It forwards the result to the RequestAndProposalResultHandler found by
 * the name "resultHanlder". setParameters fills the two fields, and onCreateLoader copies them
 * into the call, so they must be set before the loader is created. Errors go to the
 * RequestAndProposalErrorHandler found by "errorHandler", and handleError returns that handler's
 * answer.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RequestAndProposalTN;

/**
 * Keeps its parameters in fields rather than arguments, so they carry over recreation only through
 * onSaveInstanceState and onCreate.
 */
public final class RequestAndProposalLoader extends TaskFragment {
	@Override
	public Loader onCreateLoader( int id, Bundle args ) {
		// The call keeps the values it was built with, so a later setParameters does not change a
		// call that already exists.
		String productType$ = productType;
		String workitemNumber$ = workitemNumber;
		return new RequestOrProposalCall( getContext(), productType$, workitemNumber$ );
	}

	public RequestAndProposalLoader setParameters( String productType$, String workitemNumber$ ) {
		productType = productType$;
		workitemNumber = workitemNumber$;
		return this;
	}

	@Override
	public void onCreate( Bundle bundle$ ) {
		super.onCreate( bundle$ );
		// Only a non-null bundle overwrites the fields, so on a first creation the values from
		// setParameters stay.
		if( bundle$ != null ) {
			productType = bundle$.getString( "product_type" );
			workitemNumber = bundle$.getString( "workitem_number" );
		}
	}

	@Override
	public void onSaveInstanceState( Bundle bundle$ ) {
		super.onSaveInstanceState( bundle$ );
		// These keys must match the ones onCreate reads.
		bundle$.putString( "product_type", productType );
		bundle$.putString( "workitem_number", workitemNumber );
	}

	@Override
	protected void handleResult( Object result ) {
		RequestAndProposalTN result$ = (RequestAndProposalTN) result;
		// The handler is looked up on every result and not cached; if none is found, the result is
		// dropped.
		RequestAndProposalResultHandler fragment$ = (RequestAndProposalResultHandler) findInstance( "resultHanlder", RequestAndProposalResultHandler.class );
		if( fragment$ != null ) {
			fragment$.onResult( result$ );
		}
	}

	@Override
	protected boolean handleError( ClientException exception ) {
		RequestAndProposalErrorHandler fragment$ = (RequestAndProposalErrorHandler) findInstance( "errorHandler", RequestAndProposalErrorHandler.class );
		// False when no error handler is found.
		return fragment$ != null && fragment$.onError( exception );
	}

	private String productType;
	private String workitemNumber;
}
