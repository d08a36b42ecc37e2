package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrentAccountProductTN;

/**
 * Callback that CurrentAccountLoader gives the CurrentAccountProductTN it loaded.
 */
public interface CurrentAccountResultHandler {
	void handleResult(CurrentAccountProductTN account);
}
