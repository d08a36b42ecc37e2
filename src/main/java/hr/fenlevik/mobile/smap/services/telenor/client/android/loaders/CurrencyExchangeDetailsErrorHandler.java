/*
 * Error callback for currency exchange details; CurrencyExchangeLoader ignores its boolean answer.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CurrencyExchangeDetailsErrorHandler {
	boolean onCurrencyExchangeError(ClientException ex);
}
