/*
 * Receives the DepositTerminationCalculationsTN computed for the arrangement number that
 * DepositTerminationLoader was given.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositTerminationCalculationsTN;

public interface DepositTerminationCalculationResultHandler {
    void onResult(DepositTerminationCalculationsTN resultTN);
}
