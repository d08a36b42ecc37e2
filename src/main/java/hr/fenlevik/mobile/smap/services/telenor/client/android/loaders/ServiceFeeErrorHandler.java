/*
 * Callback for a ClientException from CalculateServiceFeeTask. Returning true marks the error as
 * handled.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public abstract interface ServiceFeeErrorHandler {
	public abstract boolean onServiceFeeError(ClientException exception);
}
