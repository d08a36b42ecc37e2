/*
 * Callback whose boolean StandingOrderFragment returns when its request fails.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface StandingOrderErrorListener {
	
	public boolean handleError(ClientException ex);
}
