/*
 * Receives the ClientException of a failed instant payment configuration load and returns a
 * handled flag.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface InstantPaymentConfigurationErrorHandler {
    boolean onLoadError(ClientException clientException);
}
