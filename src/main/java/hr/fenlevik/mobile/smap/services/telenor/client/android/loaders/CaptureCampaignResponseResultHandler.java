/*
 * Callback that CaptureCampaignResponseTask calls with the CommandResultTN returned by
 * submitApplication.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface CaptureCampaignResponseResultHandler {

    void handleResult(CommandResultTN commandResultTN);
}
