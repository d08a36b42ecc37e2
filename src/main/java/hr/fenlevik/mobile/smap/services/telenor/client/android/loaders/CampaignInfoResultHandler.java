/*
 * Callback that CampaignInfoLoader finds under the "resultHanlder" key to receive each campaign
 * result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoItemsTN;

public interface CampaignInfoResultHandler {
    @SuppressWarnings("unused")
    void onResult(CampaignOfferInfoItemsTN result);
}
