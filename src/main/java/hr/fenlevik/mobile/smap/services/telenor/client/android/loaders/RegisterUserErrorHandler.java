/*
 * Error callback for RegisterUserTask; true means the error was handled.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface RegisterUserErrorHandler {
	public abstract boolean onError(ClientException ex);
}
