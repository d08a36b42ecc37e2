/*
 * Callback told of a failed request; PeerToPeerPaymentFragment ignores the boolean it returns.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface PeerToPeerErrorListener {
	
	public boolean handleError(ClientException ex);
}
