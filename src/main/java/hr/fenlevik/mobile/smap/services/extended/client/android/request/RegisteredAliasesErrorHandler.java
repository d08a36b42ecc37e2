/*
 * Receives a failed aliases request's exception and returns whether it handled it.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import hr.telleza.android.stub.ClientException;

public interface RegisteredAliasesErrorHandler
{
   public boolean onRegisteredAliasesError(ClientException exception);

}
