/*
 * Error callback; SkipPaymentLoader ignores its boolean return value.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface SkipPaymentErrorHandler {
	public boolean handleError(ClientException exception);
}
