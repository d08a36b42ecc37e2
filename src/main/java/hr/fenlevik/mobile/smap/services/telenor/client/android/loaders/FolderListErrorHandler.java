/*
 * Receives the ClientException raised when loading a folder list fails.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface FolderListErrorHandler {
    boolean onFolderListError(ClientException clientException);
}
