/*
 * Callback given a ClientException by CaptureCampaignResponseTask, which ignores the returned
 * boolean and reports true itself.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CaptureCampaignResponseErrorHandler {

    boolean handleError(ClientException clientException);
}
