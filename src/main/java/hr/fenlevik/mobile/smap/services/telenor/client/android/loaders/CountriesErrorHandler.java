/*
 * Declares the error callback whose boolean CountriesRequest returns from handleError.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CountriesErrorHandler {
    
    boolean onError(hr.telleza.android.stub.ClientException e);
}
