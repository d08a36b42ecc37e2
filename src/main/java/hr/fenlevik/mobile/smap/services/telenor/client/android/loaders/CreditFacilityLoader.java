/*
 * Fragment that drives a CreditFacilityTask and routes its outcome to callbacks. withFacility sets
 * five request fields, onSaveInstanceState and onCreate carry them across recreation through a
 * bundle, and onCreateLoader hands them to a new task. On success handleResult casts the result to
 * CreditFacilityProductTN and passes it to a CreditFacilityResultHandler found by findInstance; on
 * failure a CreditFacilityErrorHandler decides.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditFacilityProductTN;

public final class CreditFacilityLoader extends TaskFragment {

	@Override
	public Loader onCreateLoader(int id, Bundle bundle) {
		return new CreditFacilityTask(getActivity(), productNumber, customerNumber, culture, channelCode, campaignId);
	}

	/**
	 * Returns this for chaining; the task copies these values when it is built, so calls after
	 * onCreateLoader do not reach an existing task.
	 */
	public CreditFacilityLoader withFacility(String productNumber, String customerNumber, String culture, String channelCode, String campaignId) {
		this.productNumber = productNumber;
		this.customerNumber = customerNumber;
		this.culture = culture;
		this.channelCode = channelCode;
		this.campaignId = campaignId;
		return this;
	}

	private String productNumber;
	
	private String customerNumber;
	
	private String culture;
	
	private String channelCode;
	
	private String campaignId;
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// A null bundle keeps the fields from withFacility; a bundle overwrites all five, and a
		// key it lacks yields null.
		if (bundle != null) {
			productNumber = bundle.getString("product_number");
			customerNumber = bundle.getString("customer_number");
			// culture is stored under preferred_client_culture, the same key onSaveInstanceState writes.
			// Renaming either side loses it after restore.
			culture = bundle.getString("preferred_client_culture");
			channelCode = bundle.getString("channel_code");
			campaignId = bundle.getString("campaign_id");
		}
	}
	
	@Override
	protected void handleResult(Object result) {
		final CreditFacilityProductTN account = (CreditFacilityProductTN) result;
		final CreditFacilityResultHandler handler = (CreditFacilityResultHandler) findInstance("resultHanlder", CreditFacilityResultHandler.class);
		if (handler != null) {
			handler.handleResult(account);
		}
	}

	@Override
	protected boolean handleError(ClientException ex) {
		final CreditFacilityErrorHandler handler = (CreditFacilityErrorHandler) findInstance("errorHandler", CreditFacilityErrorHandler.class);
		// False when no error handler is found, so the error counts as unhandled; otherwise the
		// handler's answer is returned.
		return handler != null && handler.handleError(ex);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// These keys must match the ones onCreate reads, one for one.
		bundle.putString("product_number", productNumber);
		bundle.putString("customer_number", customerNumber);
		bundle.putString("preferred_client_culture", culture);
		bundle.putString("channel_code", channelCode);
		bundle.putString("campaign_id", campaignId);
	}
	
}
