package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

/**
 * Implement this interface to handle asynchronous operation result
 */
public interface BillPresentmentListener {

    /**
     * Receives the bill presentment list wrapped in a ResultHolderTN.
     */
    void onResult(ResultHolderTN result);
}
