/*
 * Builds a DemandDepositProductLoader from five parameters set with setParams and hands the loaded
 * product to a DemandDepositProductResultHandler. setParams must run before onCreateLoader,
 * because onCreateLoader reads only the fields. Result and error handlers are looked up with
 * findInstance on every callback and are never cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DemandDepositProductTN;

/**
 * Fetches one demand deposit product. Its parameters live in fields, so onSaveInstanceState and onCreate
 * copy every one of them.
 */
public final class DemandDepositProductRequest extends TaskFragment {

	private String productNumber;
	private String customerNumber;
	private String preferredClientCulture;
	private String campaignId;
	private String channelCode;

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// If setParams was not called and no state was restored, every field is still null and the
		// loader is built with nulls.
		return new DemandDepositProductLoader( getActivity(),
				productNumber,
				customerNumber,
				preferredClientCulture,
				channelCode,
				campaignId);
	}
	
	public DemandDepositProductRequest setParams(String productNumber, String customerNumber, String preferredClientCulture, String channelCode, String campaignId ) {
				
		this.productNumber = productNumber;
		this.customerNumber = customerNumber;
		this.preferredClientCulture = preferredClientCulture;
		this.campaignId = campaignId;
		this.channelCode = channelCode;		
		
		return this;
	}	
	
	@Override
	public void onSaveInstanceState(Bundle state) {
		
		super.onSaveInstanceState(state);

		// Each key here must match the one read in onCreate; a mismatched key would restore that
		// parameter as null.
		state.putString("product_number", productNumber);
		state.putString("customer_number", customerNumber);
		state.putString("preferred_client_culture", preferredClientCulture);
		state.putString("channel_code", channelCode);
		state.putString("campaign_id", campaignId);
	}
	
	@Override
	public void onCreate(Bundle state) {

		super.onCreate(state);

		// state is null on first creation, so the values from setParams are kept; they are
		// overwritten from the bundle only on recreation.
		if(state!=null) {
			productNumber = state.getString("product_number");
			customerNumber = state.getString("customer_number");
			preferredClientCulture = state.getString("preferred_client_culture");
			channelCode = state.getString("channel_code");
			campaignId = state.getString("campaign_id");
		}
	}
	
	@Override
	protected void handleResult(Object result) {

		DemandDepositProductTN item = (DemandDepositProductTN) result;

		// The handler is looked up anew for each result; if none is registered, the product is
		// dropped without notice.
		DemandDepositProductResultHandler handler = (DemandDepositProductResultHandler) findInstance(
				"resultHanlder", DemandDepositProductResultHandler.class );		

		if(handler!=null)
			handler.onResult( item );
	}

	@Override
	protected boolean handleError(ClientException exception) {
		
		DemandDepositProductErrorHandler handler = (DemandDepositProductErrorHandler) findInstance(
				"errorHandler", DemandDepositProductErrorHandler.class );		

		// Reports the error as handled only if a handler is found and it returns true.
		return handler!=null && handler.handleError( exception );
	}
	
}
