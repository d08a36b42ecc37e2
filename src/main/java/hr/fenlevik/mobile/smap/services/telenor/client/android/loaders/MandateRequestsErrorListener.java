/*
 * Error callback for MandateRequestsLoader, which ignores the boolean this returns.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface MandateRequestsErrorListener {
	boolean onError38(ClientException e);
}
