package hr.fenlevik.mobile.smap.services.extended.client.android.request;

/**
 * Interface to be implemented by listener which gets notified when an error occurs during request for bank offer information.
 */
public interface BankOfferErrorHandler {

}
