/*
 * Error callback for AccountNumberAvailabilityLoader; its boolean answer becomes that loader's
 * handleError result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface AccountNumberAvailabilityErrorHandler {
    boolean onAccountNumberError(ClientException ex);
}
