/*
 * Callback whose boolean CurrentAccountApplicationFragment returns when its request fails.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CurrentAccountErrorListener {
	
	public boolean handleError(ClientException ex);
}
