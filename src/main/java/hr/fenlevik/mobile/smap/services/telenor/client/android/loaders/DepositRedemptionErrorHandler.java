package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * The callback interface used by {@link DepositRedemptionRequest}
 */
public interface DepositRedemptionErrorHandler {

	/**
	 * Its return value becomes DepositRedemptionRequest.handleError's result.
	 */
	boolean handleError(ClientException exc);
}
