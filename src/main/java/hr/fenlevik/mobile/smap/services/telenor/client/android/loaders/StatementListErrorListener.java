package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Decides whether a statement list failure counts as handled.
 */
public interface StatementListErrorListener {
    boolean onError(ClientException fault); // Returns true if the error is handled.
}
