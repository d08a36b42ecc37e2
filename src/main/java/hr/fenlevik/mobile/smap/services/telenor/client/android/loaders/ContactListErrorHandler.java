/*
 * Declares the error callback whose boolean ContactListRequest returns from handleError.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface ContactListErrorHandler {
    
    boolean onError(hr.telleza.android.stub.ClientException e);
}
