/*
 * Callback that receives the ClientException from CustomerComplaintLoader's failed task.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface CustomerComplaintErrorHandler {

	public boolean handleComplaintError(ClientException error);
}
