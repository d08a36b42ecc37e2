/*
 * Callback that receives the TransactionTN loaded for a TransactionDetailsRequest.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionTN;

public interface TransactionDetailsResultHandler {
    public void onResult(TransactionTN result);
}
