package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RefinansingInstallmentsTN;

/**
 * Implement this interface to handle asynchronous operation result
 */
public interface RefinancingListener {

    /**
     * Receives the refinancing installments after a successful fetch.
     */
    void onResult(RefinansingInstallmentsTN result);
}
