/*
 * Fragment that loads an overdraft facility product for a given product, customer, client culture,
 * channel and campaign. setArguments stores the five values in fields, onSaveInstanceState writes
 * them to the bundle and onCreate reads them back, so a recreated fragment builds the same
 * OverdraftFacilityTask. Results are cast to OverdraftFacilityProductTN for the "resultHanlder"
 * listener. Errors go to the "errorHandler" listener, whose answer decides handleError's result.
 * Both listeners are looked up on each callback.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.OverdraftFacilityProductTN;

public final class OverdraftFacilityLoader extends TaskFragment {
	
	public OverdraftFacilityLoader() {
	}

	/*
	 * SAVE/RESTORE STATE
	 */

	private String productNumber;
	/**
	 * Together with productNumber, these Strings are the fragment's whole saved state. Any of them
	 * may be null.
	 */
	private String customerNumber;
	private String preferredClientCulture;
	private String channelCode;
	private String campaignCode;

	@Override
	public void onSaveInstanceState(Bundle b) {
		super.onSaveInstanceState(b);
		// Each key must match the one read in onCreate. Null values are stored and come back as
		// null.
		b.putString("product_number", productNumber);
		b.putString("customer_number", customerNumber);
		b.putString("preferred_client_culture", preferredClientCulture);
		b.putString("channel_code", channelCode);
		b.putString("campaign_code", campaignCode);
	}

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		// The bundle is null on first creation, so whatever setArguments stored is kept.
		if (b != null) {
			productNumber = b.getString("product_number");
			customerNumber = b.getString("customer_number");
			preferredClientCulture = b.getString("preferred_client_culture");
			channelCode = b.getString("channel_code");
			campaignCode = b.getString("campaign_code");
		}
	}
	
	/*
	 * LOADER
	 */
	
	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// The order must match the OverdraftFacilityTask constructor. All five are Strings, so a
		// swap would compile silently and send wrong values.
		return new OverdraftFacilityTask(getActivity(), productNumber, customerNumber,
				preferredClientCulture, channelCode, campaignCode);
	}
	
	@Override
	protected boolean handleError(ClientException e) {
		OverdraftErrorListener h = (OverdraftErrorListener) findInstance("errorHandler",
				OverdraftErrorListener.class);
		if (h != null){
			// With no listener found the method returns false. Otherwise the listener's answer is
			// passed on.
			return h.onError(e);
		}else{
			return false;
		}
	}
	
	@Override
	protected void handleResult(Object result) {
		// The result must be an OverdraftFacilityProductTN, or the cast throws.
		OverdraftFacilityProductTN r = (OverdraftFacilityProductTN) result;
		OverdraftResultListener h = (OverdraftResultListener) findInstance("resultHanlder",
				OverdraftResultListener.class);
		if (h != null){
			h.onResult(r);
		}
	}
	
	/*
	 * VALUE SETTER
	 */
	
	public OverdraftFacilityLoader setArguments(String productNumber,
			String customerNumber, String preferredClientCulture,
			String channelCode, String campaignCode) {
		// Stores the values in fields, not in the fragment's arguments bundle. Call it before the
		// loader is created; it returns this for chaining.
		this.productNumber = productNumber;
		this.customerNumber = customerNumber;
		this.preferredClientCulture = preferredClientCulture;
		this.channelCode = channelCode;
		this.campaignCode = campaignCode;
		return this;
	}
}
