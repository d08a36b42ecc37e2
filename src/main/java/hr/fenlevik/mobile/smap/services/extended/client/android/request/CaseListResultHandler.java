package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import hr.fenlevik.mobile.smap.services.extended.client.android.data.ResultHolderExtendedTN;

/**
 * Interface to be implemented by listener which shall receive {@link ResultHolderExtendedTN} object returned by a request for a list of
 * cases.
 */
public interface CaseListResultHandler {
    /**
     * Function executed when response is received from server.
     *
     * @param theResultHolderExtendedTNObject Returned list of cases.
     */
    void onResultHolder(ResultHolderExtendedTN theResultHolderExtendedTNObject);
}
