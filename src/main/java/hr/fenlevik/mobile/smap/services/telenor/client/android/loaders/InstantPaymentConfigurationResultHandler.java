/*
 * Receives the InstantPaymentConfigurationTN that InstantPaymentConfigurationLoader gets from a
 * successful load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstantPaymentConfigurationTN;

public interface InstantPaymentConfigurationResultHandler {
    void handleResult(InstantPaymentConfigurationTN instantPaymentConfigurationTN);
}
