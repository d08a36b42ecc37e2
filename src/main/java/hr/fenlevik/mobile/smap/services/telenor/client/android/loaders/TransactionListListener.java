package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionListResponseTN;

/**
 * Implement this interface to handle asynchronous operation result
 */
public interface TransactionListListener {

    /**
     * Receives the transaction list response after a successful fetch.
     */
    void onTransactionListReceived(TransactionListResponseTN result);
}
