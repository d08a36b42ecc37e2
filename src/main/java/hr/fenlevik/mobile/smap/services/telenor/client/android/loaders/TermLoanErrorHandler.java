/*
 * Callback for ClientException; its boolean return becomes TermLoanProductRequest's handleError
 * result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface TermLoanErrorHandler {
    public boolean onError(ClientException errorArg);
}
