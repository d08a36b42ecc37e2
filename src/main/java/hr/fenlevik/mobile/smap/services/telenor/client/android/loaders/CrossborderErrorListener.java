/*
 * Callback whose boolean CrossborderTransferFragment returns as its answer to a failed request.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CrossborderErrorListener {
	
	public boolean handleError(ClientException ex);
}
