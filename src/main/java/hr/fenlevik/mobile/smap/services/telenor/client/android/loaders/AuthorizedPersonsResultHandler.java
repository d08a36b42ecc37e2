/*
 * Callback that AuthorizedPersonsLoader finds and caches to receive the loaded result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

public interface AuthorizedPersonsResultHandler {
	void handleResult(ReducedResultHolderTN result);
}
