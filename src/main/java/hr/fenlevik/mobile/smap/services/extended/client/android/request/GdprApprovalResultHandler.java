package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import hr.fenlevik.mobile.smap.services.extended.client.android.data.GDPRApprovalDetailsTN;

/**
 * Interface to be implemented by listener which shall receive {@link GDPRApprovalDetailsTN} object returned by a request for a GDPR approval details.
 */
public interface GdprApprovalResultHandler {
    /**
     * Function executed when response is received from server.
     *
     * @param theGDPRApprovalDetailsTNObject Returned GDPR approval details.
     */
    void onGdprApprovalDetails(GDPRApprovalDetailsTN theGDPRApprovalDetailsTNObject);
}
