package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Found under the error-handler tag; decides whether a query failure is handled.
 */
public interface CommunicationsErrorListener {
    boolean onError(ClientException fault); // Returns true if the error is handled.
}
