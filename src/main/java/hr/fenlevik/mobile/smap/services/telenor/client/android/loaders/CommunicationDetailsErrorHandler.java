/*
 * Declares the error callback whose boolean becomes CommunicationDetailsRequest's handleError
 * result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CommunicationDetailsErrorHandler {
    
    boolean onError(hr.telleza.android.stub.ClientException e);
}
