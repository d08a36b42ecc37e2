/*
 * Callback notified of a ClientException while accounts with widgets are being loaded.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CustomerAccountWithWidgetsErrorHandler {

	boolean handleAccountError(ClientException ce);
}
