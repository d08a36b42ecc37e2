/*
 * Callback that AcceptBundledOfferController gives the GDPRApprovalTN from a successful
 * accept-bundled-offer request.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import hr.fenlevik.mobile.smap.services.extended.client.android.data.GDPRApprovalTN;

public interface AcceptBundledOfferResultHandler
{
   public void onResult15(GDPRApprovalTN gdprApprovalTN);

}
