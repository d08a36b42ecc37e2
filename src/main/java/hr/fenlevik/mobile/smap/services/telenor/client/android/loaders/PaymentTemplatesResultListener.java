/*
 * Receives the ResultHolderTN of a finished payment templates search from PaymentTemplatesLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public interface PaymentTemplatesResultListener {

    void onResult(ResultHolderTN result);
}
