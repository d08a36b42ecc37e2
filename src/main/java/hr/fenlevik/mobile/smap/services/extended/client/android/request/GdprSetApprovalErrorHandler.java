/*
 * Receives the ClientException from a failed GdprSetApprovalController request.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import hr.telleza.android.stub.ClientException;

public interface GdprSetApprovalErrorHandler
{
   public boolean onError(ClientException exception);

}
