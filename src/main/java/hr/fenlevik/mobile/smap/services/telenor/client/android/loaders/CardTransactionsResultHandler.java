/*
 * Receives the ResultHolderTN that CardTransactionsRequest delivers after a successful
 * transactions load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public interface CardTransactionsResultHandler {
    
    void onResult(final ResultHolderTN result);
}
