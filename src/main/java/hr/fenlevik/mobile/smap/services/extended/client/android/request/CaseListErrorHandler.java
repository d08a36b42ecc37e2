package hr.fenlevik.mobile.smap.services.extended.client.android.request;

/**
 * Interface to be implemented by listener which gets notified when an error occurs during request for a list of cases.
 */
public interface CaseListErrorHandler {

}
