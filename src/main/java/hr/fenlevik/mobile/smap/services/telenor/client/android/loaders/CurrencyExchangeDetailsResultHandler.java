/*
 * Callback that CurrencyExchangeLoader gives the CurrencyExchangeTransactionTN it loaded for one
 * transaction id.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeTransactionTN;

public interface CurrencyExchangeDetailsResultHandler {
	void handleResult(CurrencyExchangeTransactionTN transaction);
}
