/*
 * Callback for a failed preferential rate load; the request ignores its return value.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface PreferentialExchangeRateErrorHandler {

	boolean onError(ClientException exception);
}
