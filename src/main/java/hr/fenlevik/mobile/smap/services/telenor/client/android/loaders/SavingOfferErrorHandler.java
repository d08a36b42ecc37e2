/*
 * Callback for a failed saving offer calculation; its boolean becomes SavingOfferTask's
 * handleError answer.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface SavingOfferErrorHandler
{
    boolean onError(ClientException error);
}
