/*
 * Callback that AcceptBundledOfferController hands a failed request's exception to.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import hr.telleza.android.stub.ClientException;

public interface AcceptBundledOfferErrorHandler
{
   public boolean onError32(ClientException exception);
}
