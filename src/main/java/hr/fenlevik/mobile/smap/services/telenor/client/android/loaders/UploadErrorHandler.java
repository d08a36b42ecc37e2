/*
 * Error callback for MultipleFileUploadCommand; returning true marks the error handled.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface UploadErrorHandler {
    boolean onUploadError(ClientException error);
}
