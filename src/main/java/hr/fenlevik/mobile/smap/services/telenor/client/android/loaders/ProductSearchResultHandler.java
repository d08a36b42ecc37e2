/*
 * Receives the ReducedResultHolderTN produced by a successful product search.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

public interface ProductSearchResultHandler {

    void onResult(ReducedResultHolderTN result);
}
