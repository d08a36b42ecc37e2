/*
 * Error callback for UploadFileTask; returning true marks the ClientException as handled.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface UploadFileErrorHandler {
	public abstract boolean onRenderCommunicationError(ClientException ex);

}
