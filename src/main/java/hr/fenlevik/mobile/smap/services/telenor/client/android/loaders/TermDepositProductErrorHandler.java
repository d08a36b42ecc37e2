/*
 * Error callback whose answer TermDepositProductLoader returns from handleError.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface TermDepositProductErrorHandler {
	public boolean onError( ClientException exception );
}
