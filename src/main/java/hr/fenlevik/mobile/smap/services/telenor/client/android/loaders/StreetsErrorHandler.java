/*
 * Notified by StreetsLoader, which ignores the boolean returned.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface StreetsErrorHandler {
	public boolean onLookupError( ClientException exception );
}
