/*
 * Receives a loaded FolderListResultHolderTN; FolderListLoader looks one up under the result
 * handler name.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FolderListResultHolderTN;

public interface FolderListResultHandler {
    void handleResult(FolderListResultHolderTN result);
}
