/*
 * Callback that receives the DepositTerminationTN from a successful deposit termination.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositTerminationTN;

public interface DepositTerminationResultHandler
{
    void onResult(DepositTerminationTN result);
}
