/*
 * Error callback whose boolean CurrentAccountLoader returns as its handled flag.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CurrentAccountErrorHandler {
	boolean handleError(ClientException ex);
}
