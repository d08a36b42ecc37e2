/*
 * Declares one callback that takes a client exception and returns a boolean.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CardErrorHandler {
    
    boolean onError39(hr.telleza.android.stub.ClientException e);
}
