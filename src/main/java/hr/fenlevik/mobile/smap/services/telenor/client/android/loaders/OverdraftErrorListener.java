/*
 * Error callback for OverdraftFacilityLoader, whose handleError returns this method's result.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface OverdraftErrorListener {
	boolean onError(ClientException e);
}
