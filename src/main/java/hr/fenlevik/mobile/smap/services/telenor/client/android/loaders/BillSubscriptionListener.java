package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillPresentmentSubscriptionTN;

/**
 * Implement this interface to handle asynchronous operation result
 */
public interface BillSubscriptionListener {

    /**
     * Receives one subscription's details after a successful fetch.
     */
    void onResult(BillPresentmentSubscriptionTN result);
}
