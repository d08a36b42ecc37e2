/*
 * Drives a PurposeCodesCall from parameters kept in the fragment's arguments Bundle rather than in
 * fields. setParameters writes eleven values under fixed keys, and onCreateLoader reads them back
 * under the same keys to build the call. The result and any error go to handlers that findInstance
 * finds on first use, which are then cached in two fields. Values written after the loader is
 * created do not reach a call that is already built. The arguments Bundle must already exist,
 * because both methods call getArguments without a null check.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

public final class PurposeCodesLoader extends TaskFragment {
	@Override
	public Loader onCreateLoader( int id, Bundle args ) {
		String purposeCode = getArguments().getString( "purpose_code" );
		// The cast relies on getNumber returning the Integer that setParameters stored with
		// putSerializable; any other stored type would fail here with a ClassCastException.
		Integer income = (Integer) getNumber( getArguments(), "income" );
		Integer resident = (Integer) getNumber( getArguments(), "resident" );
		Integer localCurrencyCode = (Integer) getNumber( getArguments(), "local_currency_code" );
		Integer effective = (Integer) getNumber( getArguments(), "effective" );
		Integer domesticPayment = (Integer) getNumber( getArguments(), "domestic_payment" );
		Integer domesticBank = (Integer) getNumber( getArguments(), "domestic_bank" );
		Integer pageSize = (Integer) getNumber( getArguments(), "page_size" );
		Integer pageNumber = (Integer) getNumber( getArguments(), "page_number" );
		String sortOrder = getArguments().getString( "sort_order" );
		String sortType = getArguments().getString( "sort_type" );
		return new PurposeCodesCall( getContext(), purposeCode, income, resident, localCurrencyCode, effective, domesticPayment, domesticBank, pageSize, pageNumber, sortOrder, sortType );
	}

	// Every parameter is stored in the arguments under the key onCreateLoader reads.
	public PurposeCodesLoader setParameters( String purposeCode$, Integer income$, Integer resident$, Integer localCurrencyCode$, Integer effective$, Integer domesticPayment$, Integer domesticBank$, Integer pageSize$, Integer pageNumber$, String sortOrder$, String sortType$ ) {
		getArguments().putString( "purpose_code", purposeCode$ );
		getArguments().putSerializable( "income", income$ );
		getArguments().putSerializable( "resident", resident$ );
		getArguments().putSerializable( "local_currency_code", localCurrencyCode$ );
		getArguments().putSerializable( "effective", effective$ );
		getArguments().putSerializable( "domestic_payment", domesticPayment$ );
		getArguments().putSerializable( "domestic_bank", domesticBank$ );
		getArguments().putSerializable( "page_size", pageSize$ );
		getArguments().putSerializable( "page_number", pageNumber$ );
		getArguments().putString( "sort_order", sortOrder$ );
		getArguments().putString( "sort_type", sortType$ );
		return this;
	}

	@Override
	protected void handleResult( Object result ) {
		ReducedResultHolderTN result$ = (ReducedResultHolderTN) result;
		// The handler is looked up only while the field is null; once found, it is reused for
		// every later result and not looked up again.
		if( resultHandler == null ) {
			resultHandler = (PurposeCodesResultHandler) findInstance( "resultHanlder", PurposeCodesResultHandler.class );
		}
		if( resultHandler != null ) {
			resultHandler.onResult( result$ );
		}
	}

	@Override
	protected boolean handleError( ClientException exception ) {
		if( errorHandler == null ) {
			errorHandler = (PurposeCodesErrorHandler) findInstance( "errorHandler", PurposeCodesErrorHandler.class );
		}
		// Returns false when no handler is found; otherwise the handler's own answer decides
		// whether the error counts as handled.
		return errorHandler != null && errorHandler.onError( exception );
	}

	private PurposeCodesResultHandler resultHandler;
	private PurposeCodesErrorHandler errorHandler;
}
