/*
 * Receives a ClientException through handleError34; AcceptFastCashTask calls it and discards the
 * returned boolean.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface AcceptFastCashErrorHandler {

    boolean handleError34(ClientException clientException);
}
