/*
 * Error callback for PersonalDataTask; returning true reports the error as handled.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface PersonalDataErrorHandler {
	public abstract boolean onError(ClientException ex);

}
