package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Receives the error of AmountAsTextLoader; its boolean becomes the loader's handleError result.
 */
public interface AmountAsTextErrorHandler {
	boolean onAmountAsTextError(ClientException e);
}
