/*
 * Notified by StandingOrdersLoader, which reports the error handled whatever this returns.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface StandingOrdersErrorHandler {
	public boolean onStandingOrdersError( ClientException exception );
}
