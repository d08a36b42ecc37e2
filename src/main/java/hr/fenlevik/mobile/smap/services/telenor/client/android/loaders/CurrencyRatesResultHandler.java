package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeResultHolderTN;

/**
 * Callback that CurrencyRatesLoader gives the CurrencyExchangeResultHolderTN for a rates request.
 */
public interface CurrencyRatesResultHandler {
	void handleResult(CurrencyExchangeResultHolderTN response);
}
