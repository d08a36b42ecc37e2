/*
 * Declares the single callback that is handed the ClientException when a customer case list load
 * fails.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CustomerCaseListErrorHandler {
	/**
	 * CustomerCaseLoader ignores this return value.
	 */
	public boolean handleError(ClientException airex);
}
