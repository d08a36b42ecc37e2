/*
 * Error callback for TerminationRequestsLoader, which ignores the boolean it returns.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface TerminationRequestsErrorHandler {
	boolean handleError45(ClientException e);
}
