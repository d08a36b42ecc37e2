/*
 * Fetches a TermDepositProductTN through TermDepositProductTask using five string values: product
 * number, customer number, preferred client culture, channel code and campaign id. setParameters
 * stores them in fields, and onCreateLoader copies the fields into the task. onSaveInstanceState
 * and onCreate carry the values across recreation. The result goes to a
 * TermDepositProductResultHandler found by "resultHanlder" and errors go to a
 * TermDepositProductErrorHandler found by "errorHandler"; both are looked up again on every call.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TermDepositProductTN;

public final class TermDepositProductLoader extends TaskFragment {
	@Override
	public Loader onCreateLoader( int id, Bundle args ) {
		// The fields are read when the loader is created, so setParameters must come first;
		// otherwise the task is built with null or restored values.
		String productNumber$ = productNumber;
		String customerNumber$ = customerNumber;
		String preferredClientCulture$ = preferredClientCulture;
		String channelCode$ = channelCode;
		String campaignId$ = campaignId;
		return new TermDepositProductTask( getContext(), productNumber$, customerNumber$, preferredClientCulture$, channelCode$, campaignId$ );
	}

	public TermDepositProductLoader setParameters( String productNumber$, String customerNumber$, String preferredClientCulture$, String channelCode$, String campaignId$ ) {
		productNumber = productNumber$;
		customerNumber = customerNumber$;
		preferredClientCulture = preferredClientCulture$;
		channelCode = channelCode$;
		campaignId = campaignId$;
		return this;
	}

	@Override
	public void onCreate( Bundle bundle$ ) {
		super.onCreate( bundle$ );
		// With no saved state, the fields keep what setParameters set.
		if( bundle$ != null ) {
			productNumber = bundle$.getString( "product_number" );
			customerNumber = bundle$.getString( "customer_number" );
			preferredClientCulture = bundle$.getString( "preferred_client_culture" );
			channelCode = bundle$.getString( "channel_code" );
			campaignId = bundle$.getString( "campaign_id" );
		}
	}

	@Override
	public void onSaveInstanceState( Bundle bundle$ ) {
		super.onSaveInstanceState( bundle$ );
		// These keys must match the ones onCreate reads.
		bundle$.putString( "product_number", productNumber );
		bundle$.putString( "customer_number", customerNumber );
		bundle$.putString( "preferred_client_culture", preferredClientCulture );
		bundle$.putString( "channel_code", channelCode );
		bundle$.putString( "campaign_id", campaignId );
	}

	@Override
	protected void handleResult( Object result ) {
		TermDepositProductTN result$ = (TermDepositProductTN) result;
		TermDepositProductResultHandler fragment$ = (TermDepositProductResultHandler) findInstance( "resultHanlder", TermDepositProductResultHandler.class );
		// If no handler is found, the result is dropped.
		if( fragment$ != null ) {
			fragment$.onResult( result$ );
		}
	}

	@Override
	protected boolean handleError( ClientException exception ) {
		TermDepositProductErrorHandler fragment$ = (TermDepositProductErrorHandler) findInstance( "errorHandler", TermDepositProductErrorHandler.class );
		// Returns false when there is no handler; otherwise the handler's answer decides.
		return fragment$ != null && fragment$.onError( exception );
	}

	private String productNumber;
	private String customerNumber;
	private String preferredClientCulture;
	private String channelCode;
	private String campaignId;
}
