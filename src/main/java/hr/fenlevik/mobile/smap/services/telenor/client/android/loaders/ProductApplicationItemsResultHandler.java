/*
 * Receives the ProductApplicationItemsTN that the items loader casts from a successful task.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductApplicationItemsTN;

public interface ProductApplicationItemsResultHandler {

    void handleResult(ProductApplicationItemsTN result);
}
