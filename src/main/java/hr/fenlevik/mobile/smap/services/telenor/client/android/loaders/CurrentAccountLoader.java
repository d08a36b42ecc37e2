/*
 * Fragment that loads one current account product. withAccount sets five request fields,
 * onSaveInstanceState and onCreate carry them across recreation through matching bundle keys, and
 * onCreateLoader passes them to a CurrentAccountProductRequest. On success the result is cast to
 * CurrentAccountProductTN and given to a CurrentAccountResultHandler from findInstance; on failure
 * a CurrentAccountErrorHandler decides whether the error counts as handled.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrentAccountProductTN;

public final class CurrentAccountLoader extends TaskFragment {

	@Override
	public Loader onCreateLoader(int id, Bundle bundle) {
		// Uses fields set by withAccount or onCreate. Unset ones arrive as null.
		return new CurrentAccountProductRequest(getActivity(), productNumber, customerNumber, culture, channelCode, campaignCode);
	}

	/**
	 * Returns this for chaining; the task copies the fields when it is built, so later calls do
	 * not reach an existing task.
	 */
	public CurrentAccountLoader withAccount(String productNumber, String customerNumber, String culture, String channelCode, String campaignCode) {
		this.productNumber = productNumber;
		this.customerNumber = customerNumber;
		this.culture = culture;
		this.channelCode = channelCode;
		this.campaignCode = campaignCode;
		return this;
	}

	private String productNumber;
	
	private String customerNumber;
	
	private String culture;
	
	private String channelCode;
	
	private String campaignCode;
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// No bundle keeps the fields from withAccount; a bundle replaces all five, with null for
		// any key it lacks.
		if (bundle != null) {
			productNumber = bundle.getString("product_number");
			customerNumber = bundle.getString("customer_number");
			culture = bundle.getString("preferred_client_culture");
			channelCode = bundle.getString("channel_code");
			// Stored under campaign_code, unlike the campaign_id key in CreditFacilityLoader.
			// onSaveInstanceState uses the same key.
			campaignCode = bundle.getString("campaign_code");
		}
	}
	
	@Override
	protected void handleResult(Object result) {
		final CurrentAccountProductTN account = (CurrentAccountProductTN) result;
		// Looked up on every result, not cached; if none is found the result is dropped.
		final CurrentAccountResultHandler handler = (CurrentAccountResultHandler) findInstance("resultHanlder", CurrentAccountResultHandler.class);
		if (handler != null) {
			handler.handleResult(account);
		}
	}

	@Override
	protected boolean handleError(ClientException ex) {
		final CurrentAccountErrorHandler handler = (CurrentAccountErrorHandler) findInstance("errorHandler", CurrentAccountErrorHandler.class);
		// False when no handler is found.
		return handler != null && handler.handleError(ex);
	}
	
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		// Keys must match those onCreate reads, one for one.
		super.onSaveInstanceState(bundle);
		bundle.putString("product_number", productNumber);
		bundle.putString("customer_number", customerNumber);
		bundle.putString("preferred_client_culture", culture);
		bundle.putString("channel_code", channelCode);
		bundle.putString("campaign_code", campaignCode);
	}
	
}
