/*
 * Callback that receives the TransactionListResponseTN loaded for a TransactionListRequest.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionListResponseTN;

public interface TransactionSummaryResultHandler {
    public void onResult(TransactionListResponseTN result);
}
