/*
 * Receives the ReducedResultHolderTN produced by a successful products per group load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

public interface ProductsPerGroupResultHandler {

    void onResult(ReducedResultHolderTN result);
}
