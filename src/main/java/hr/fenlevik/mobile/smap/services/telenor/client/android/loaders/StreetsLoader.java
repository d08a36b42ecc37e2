/*
 * Drives a StreetsCall from seven values kept in the fragment's arguments Bundle. setParameters
 * writes them under fixed keys, and onCreateLoader reads them back under the same keys. The
 * ReducedResultHolderTN goes to a StreetsResultHandler and errors go to a StreetsErrorHandler.
 * Each is found by findInstance on first use and then cached in a field. Both setParameters and
 * onCreateLoader call getArguments without a null check, so the Bundle must already exist.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

public final class StreetsLoader extends TaskFragment {
	@Override
	public Loader onCreateLoader( int id, Bundle args ) {
		String placeCode = getArguments().getString( "place_code" );
		String placeName = getArguments().getString( "place_name" );
		String streetName = getArguments().getString( "street_name" );
		// The cast expects getNumber to hand back the Integer that setParameters stored with
		// putSerializable.
		Integer pageSize = (Integer) getNumber( getArguments(), "page_size" );
		Integer pageNumber = (Integer) getNumber( getArguments(), "page_number" );
		String sortOrder = getArguments().getString( "sort_order" );
		String sortType = getArguments().getString( "sort_type" );
		return new StreetsCall( getContext(), placeCode, placeName, streetName, pageSize, pageNumber, sortOrder, sortType );
	}

	/**
	 * Stores each value under the key that onCreateLoader reads, and null values are stored as null.
	 */
	public StreetsLoader setParameters( String placeCode$, String placeName$, String streetName$, Integer pageSize$, Integer pageNumber$, String sortOrder$, String sortType$ ) {
		getArguments().putString( "place_code", placeCode$ );
		getArguments().putString( "place_name", placeName$ );
		getArguments().putString( "street_name", streetName$ );
		getArguments().putSerializable( "page_size", pageSize$ );
		getArguments().putSerializable( "page_number", pageNumber$ );
		getArguments().putString( "sort_order", sortOrder$ );
		getArguments().putString( "sort_type", sortType$ );
		return this;
	}

	@Override
	protected void handleResult( Object result ) {
		ReducedResultHolderTN result$ = (ReducedResultHolderTN) result;
		// Looked up only while the field is null, so one successful lookup serves every later
		// result.
		if( resultHandler == null ) {
			resultHandler = (StreetsResultHandler) findInstance( "resultHanlder", StreetsResultHandler.class );
		}
		if( resultHandler != null ) {
			resultHandler.onResult( result$ );
		}
	}

	@Override
	protected boolean handleError( ClientException exception ) {
		if( errorHandler == null ) {
			errorHandler = (StreetsErrorHandler) findInstance( "errorHandler", StreetsErrorHandler.class );
		}
		// Returns true whenever a handler exists, regardless of what onLookupError returns, and
		// false otherwise.
		if( errorHandler != null ) {
			errorHandler.onLookupError( exception );
			return true;
		}
		return false;
	}

	private StreetsResultHandler resultHandler;
	private StreetsErrorHandler errorHandler;
}
