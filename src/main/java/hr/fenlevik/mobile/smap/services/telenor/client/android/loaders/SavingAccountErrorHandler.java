/*
 * Error callback whose boolean SavingAccountLoader returns from handleError.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface SavingAccountErrorHandler {

	public boolean handleSavingAccountError(ClientException error);
}
