/*
 * Callback through which OtpCommand reports a failed token trace request.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface TokenTraceErrorHandler {
    boolean onRequestError(ClientException error);
}
