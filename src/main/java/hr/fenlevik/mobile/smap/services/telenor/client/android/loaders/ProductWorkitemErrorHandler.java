/*
 * Error callback whose boolean answer ProductWorkitemLoader returns from handleError.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface ProductWorkitemErrorHandler {
    boolean handleError(ClientException ex);
}
