package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * The callback interface used by {@link DemandDepositProductRequest}
 */
public interface DemandDepositProductErrorHandler {

	/**
	 * Its return value becomes DemandDepositProductRequest.handleError's result.
	 */
	boolean handleError(ClientException exc);
}
