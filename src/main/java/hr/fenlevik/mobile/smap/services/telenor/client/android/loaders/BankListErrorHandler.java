package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Implement this interface to handle asynchronous operation errors.
 */
public interface BankListErrorHandler {

}
