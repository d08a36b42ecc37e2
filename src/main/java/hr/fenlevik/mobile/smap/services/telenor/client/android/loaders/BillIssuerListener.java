package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillIssuerTN;

/**
 * Implement this interface to handle asynchronous operation result
 */
public interface BillIssuerListener {

    /**
     * Receives a single bill issuer after a successful fetch.
     */
    void onResult(BillIssuerTN result);
}
