package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * The callback interface used by {@link FCYIncomeRequest}
 */
public interface FCYIncomeErrorHandler {
	/**
	 * Its return value is passed back from FCYIncomeRequest.handleError.
	 */
	boolean handleError(ClientException fault);
}
