/*
 * Error callback for CustomerAccountLoader; its return value becomes the loader's handled flag.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CustomerAccountErrorHandler {
	public boolean onCustomerAccountError(ClientException airex);
}
