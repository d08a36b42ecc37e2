/*
 * Callback that CustomerFilesLoader finds and caches to receive the loaded file results.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemResultHolderTN;

public interface CustomerFilesResultHandler {
	void handleResult(ContentItemResultHolderTN result);
}
