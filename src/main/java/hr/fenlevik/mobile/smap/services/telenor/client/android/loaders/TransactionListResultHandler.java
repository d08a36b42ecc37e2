/*
 * Receives the TransactionListResponseTN that LastTransactionsLoader gets from a successful load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionListResponseTN;

public interface TransactionListResultHandler {
    void handleResult(TransactionListResponseTN transactionListResponseTN);
}
