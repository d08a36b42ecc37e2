package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Implement to handle the error case
 */
@SuppressWarnings("unused")
public interface CampaignInfoErrorHandler {

    /**
     * Handle the exception
     *
     * @param exception to handle
     */
    boolean onCampaignInfoError(ClientException exception);
}
