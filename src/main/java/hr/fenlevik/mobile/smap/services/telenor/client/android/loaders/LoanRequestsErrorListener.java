/*
 * Error callback for LoanRequestsLoader, which ignores the boolean this returns.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface LoanRequestsErrorListener {
	boolean onError35(ClientException e);
}
