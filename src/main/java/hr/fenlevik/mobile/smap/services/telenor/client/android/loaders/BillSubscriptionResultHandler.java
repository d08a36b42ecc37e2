package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

/**
 * A callback to handle BillSubscriptionListTask result
 */
public interface BillSubscriptionResultHandler {

    /**
     * Override to do something with the result
     *
     * @param result of the service call
     */
    void onResult(ReducedResultHolderTN result);
}
