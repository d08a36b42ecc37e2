/*
 * Receives the GDPRApprovalTN from a successful GdprSetApprovalController request.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import hr.fenlevik.mobile.smap.services.extended.client.android.data.GDPRApprovalTN;

public interface GdprSetApprovalListener
{

   public void onResult(GDPRApprovalTN gDPRApprovalTN);

}
