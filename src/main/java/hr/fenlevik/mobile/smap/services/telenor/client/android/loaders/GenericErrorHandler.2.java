package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Error callback with the same signature as the loader-specific ones.
 */
public interface GenericErrorHandler {
	public boolean onError( ClientException exception );
}
