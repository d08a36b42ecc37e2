/*
 * Error callback for cross-border details; CrossborderTransferLoader ignores its boolean answer.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CrossborderDetailsErrorHandler {

	boolean onCrossborderDetailsError(ClientException ex);

}
