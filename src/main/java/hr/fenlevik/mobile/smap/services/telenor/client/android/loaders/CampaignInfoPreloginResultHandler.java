/*
 * Callback that CampaignInfoPreloginLoader finds by key and hands each CampaignOfferInfoItemsTN
 * result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoItemsTN;

public interface CampaignInfoPreloginResultHandler {
    void onResult(CampaignOfferInfoItemsTN result);
}
