/*
 * Receives the ClientException when a GdprRecallController request fails.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import hr.telleza.android.stub.ClientException;

public interface GdprRecallErrorHandler
{
   public boolean onError(ClientException exception);

}
