package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * The callback interface used by {@link FolderContentsRequest}
 */
public interface FolderContentsErrorHandler {

	/**
	 * FolderContentsRequest does not use this return value.
	 */
	boolean onFolderContentsError(ClientException exc);
}
