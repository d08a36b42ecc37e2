/*
 * Callback a host implements to receive the campaign the user picked.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;

public interface CampaignSelectionListener {
    void onCampaignSelected(CampaignOfferInfoTN campaign);
}
