/*
 * Error callback for CustomerArrangementsLoader; the loader ignores its boolean return.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CustomerArrangementsErrorHandler {
	public boolean handleError43(ClientException airex);
}
