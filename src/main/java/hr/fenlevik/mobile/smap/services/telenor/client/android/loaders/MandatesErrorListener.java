/*
 * Error callback for MandatesLoader, whose handleError returns this method's result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface MandatesErrorListener {
	boolean onError(ClientException e);
}
