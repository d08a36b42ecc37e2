/*
 * Callback for a failed standing order termination; its boolean becomes
 * StandingOrderTerminationTask's handleError answer.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface StandingOrderTerminationErrorHandler
{
    boolean onError(ClientException error);
}
