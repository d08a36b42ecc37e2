/*
 * Error callback whose boolean TransferDraftLoader returns as its handled flag.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface DraftErrorHandler {
	
	boolean handleError(ClientException ex);

}
