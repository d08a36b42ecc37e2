package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Decides whether a failure of the Fcy incomes query counts as handled.
 */
public interface FcyIncomesErrorListener {
    boolean onError(ClientException fault); // Returns true if the error is handled.
}
