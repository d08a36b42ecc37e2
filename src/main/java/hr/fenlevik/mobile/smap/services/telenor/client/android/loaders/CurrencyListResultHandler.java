package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReferenceDataCurrenciesTN;

/**
 * Callback that CurrencyListLoader gives the ReferenceDataCurrenciesTN it loaded.
 */
public interface CurrencyListResultHandler {
	void handleResult(ReferenceDataCurrenciesTN s);
}
