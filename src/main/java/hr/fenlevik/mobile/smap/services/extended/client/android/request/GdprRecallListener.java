/*
 * Receives the GDPRApprovalTN from a successful GdprRecallController request.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import hr.fenlevik.mobile.smap.services.extended.client.android.data.GDPRApprovalTN;

public interface GdprRecallListener
{

   public void onResult(GDPRApprovalTN gDPRApprovalTN);

}
