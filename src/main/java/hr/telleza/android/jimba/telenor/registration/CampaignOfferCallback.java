/*
 * Callback that reports a campaign offer together with whether it was selected or deselected.
 */
package hr.telleza.android.jimba.telenor.registration;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;

public interface CampaignOfferCallback {

  void onCampaignOfferSelected(CampaignOfferInfoTN offerInfo, boolean selected);
}
