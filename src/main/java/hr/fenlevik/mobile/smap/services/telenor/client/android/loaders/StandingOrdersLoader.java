/*
 * Drives a StandingOrdersCall from six values that setParameters writes into the fragment's
 * arguments Bundle and onCreateLoader reads back under the same keys. Results go to a
 * StandingOrdersResultHandler and errors to a StandingOrdersErrorHandler. Each is found through
 * findInstance on first use and then kept in a field. The arguments Bundle must exist before
 * either method runs, since both call getArguments without a null check. Values set after the
 * loader is created do not reach a call already built.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public final class StandingOrdersLoader extends TaskFragment {
	@Override
	public Loader onCreateLoader( int id, Bundle args ) {
		String customerNumber = getArguments().getString( "customer_number" );
		String status = getArguments().getString( "status" );
		// The cast expects getNumber to return the Integer that setParameters stored with
		// putSerializable.
		Integer pageSize = (Integer) getNumber( getArguments(), "page_size" );
		Integer pageNumber = (Integer) getNumber( getArguments(), "page_number" );
		String sortOrder = getArguments().getString( "sort_order" );
		String sortType = getArguments().getString( "sort_type" );
		return new StandingOrdersCall( getContext(), customerNumber, status, pageSize, pageNumber, sortOrder, sortType );
	}

	// Stores the query parameters, including the customer number, in the arguments.
	public StandingOrdersLoader setParameters( String customerNumber$, String status$, Integer pageSize$, Integer pageNumber$, String sortOrder$, String sortType$ ) {
		getArguments().putString( "customer_number", customerNumber$ );
		getArguments().putString( "status", status$ );
		getArguments().putSerializable( "page_size", pageSize$ );
		getArguments().putSerializable( "page_number", pageNumber$ );
		getArguments().putString( "sort_order", sortOrder$ );
		getArguments().putString( "sort_type", sortType$ );
		return this;
	}

	@Override
	protected void handleResult( Object result ) {
		ResultHolderTN result$ = (ResultHolderTN) result;
		// Looked up only while the field is null, then reused for every later result.
		if( resultHandler == null ) {
			resultHandler = (StandingOrdersResultHandler) findInstance( "resultHanlder", StandingOrdersResultHandler.class );
		}
		if( resultHandler != null ) {
			resultHandler.onResult( result$ );
		}
	}

	@Override
	protected boolean handleError( ClientException exception ) {
		if( errorHandler == null ) {
			errorHandler = (StandingOrdersErrorHandler) findInstance( "errorHandler", StandingOrdersErrorHandler.class );
		}
		// When a handler exists, true is returned whatever onStandingOrdersError answers; with no
		// handler, the method returns false.
		if( errorHandler != null ) {
			errorHandler.onStandingOrdersError( exception );
			return true;
		}
		return false;
	}

	private StandingOrdersResultHandler resultHandler;
	private StandingOrdersErrorHandler errorHandler;
}
