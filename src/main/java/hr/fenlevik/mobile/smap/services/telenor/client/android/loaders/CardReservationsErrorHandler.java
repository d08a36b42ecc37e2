/*
 * Declares the error callback that CardReservationsRequest consults; its boolean becomes
 * handleError's answer.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CardReservationsErrorHandler {
    
    boolean onError(hr.telleza.android.stub.ClientException e);
}
