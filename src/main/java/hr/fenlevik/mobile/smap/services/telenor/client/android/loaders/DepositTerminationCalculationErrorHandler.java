/*
 * Offered a failed deposit termination calculation; its boolean becomes DepositTerminationLoader's
 * handleError result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface DepositTerminationCalculationErrorHandler {
    boolean onError(ClientException error);
}
