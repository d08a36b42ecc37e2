/*
 * Receives the ProductMatchingProductInfoTN produced by a successful product matching load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductMatchingProductInfoTN;

public interface ProductMatchingResultHandler {

	void onResult(ProductMatchingProductInfoTN result);
}
