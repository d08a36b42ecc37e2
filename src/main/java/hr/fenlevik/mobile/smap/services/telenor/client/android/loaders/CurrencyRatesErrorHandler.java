/*
 * Error callback whose boolean CurrencyRatesLoader returns as its handled flag.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CurrencyRatesErrorHandler {
	boolean handleError(ClientException ex);
}
