/*
 * Starts a CurrentAccountApplicationTask from five request fields set through withRequestDetails,
 * and passes the String result or the ClientException to listeners found through findInstance.
 * Unlike CrossborderTransferFragment, it looks the listener up again on every callback instead of
 * caching it.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

/**
 * Keeps the request in fields, so only onSaveInstanceState and onCreate carry them across
 * recreation.
 */
public final class CurrentAccountApplicationFragment extends TaskFragment {
	
	private String productCode;
	private String requestedAccountNumber;
	private String campaignId;
	/**
	 * The Boolean flags have three states, and null is kept distinct from false through save and
	 * restore.
	 */
	private Boolean shipToOrder;
	private Boolean cardRequested;
	
	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		// Reads the fields as they are when the loader is created, so withRequestDetails must run
		// before then for its values to reach the task.
		return new CurrentAccountApplicationTask(getActivity(), productCode, requestedAccountNumber, campaignId, shipToOrder, cardRequested);
	}
	
	public final CurrentAccountApplicationFragment withRequestDetails(String productCode, String requestedAccountNumber, String campaignId, Boolean shipToOrder, Boolean cardRequested) {
		this.productCode = productCode;
		this.requestedAccountNumber = requestedAccountNumber;
		this.campaignId = campaignId;
		this.shipToOrder = shipToOrder;
		this.cardRequested = cardRequested;
		
		return this;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			// getString yields null for a missing key, so a code or id saved as null comes back as
			// null.
			productCode = savedInstanceState.getString("product_code");
			requestedAccountNumber = savedInstanceState.getString("requested_account_number");
			campaignId = savedInstanceState.getString("campaign_id");
			// A flag that was null when saved has no key, so it is restored as null.
			shipToOrder = savedInstanceState.containsKey("ship_to_order") ? savedInstanceState.getBoolean("ship_to_order") : null;
			cardRequested = savedInstanceState.containsKey("is_card_requested") ? savedInstanceState.getBoolean("is_card_requested") : null;
		}
	}
	
	@Override
	protected final void handleResult(Object result) {
		String orderId = (String)result;
		// The result is cast to String; when no listener is found, it is dropped.
		CurrentAccountResultListener handler = (CurrentAccountResultListener)findInstance("resultHanlder", CurrentAccountResultListener.class);
		
		if (handler != null) handler.handleResult(orderId);
	}
	
	@Override
	protected final boolean handleError(ClientException exception) {
		CurrentAccountErrorListener handler = (CurrentAccountErrorListener)findInstance("errorHandler", CurrentAccountErrorListener.class);
		
		// False when no listener exists or when the listener declines.
		return (handler != null) && handler.handleError(exception);
	}
	
	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		
		bundle.putString("product_code", productCode);
		bundle.putString("requested_account_number", requestedAccountNumber);
		bundle.putString("campaign_id", campaignId);
		// putBoolean takes a primitive, so unboxing a null flag would throw; skipping it writes no
		// key, which onCreate turns back into null, e.g. null stays null and false stays false.
		if (shipToOrder != null) bundle.putBoolean("ship_to_order", shipToOrder);
		if (cardRequested != null) bundle.putBoolean("is_card_requested", cardRequested);
	}
}
