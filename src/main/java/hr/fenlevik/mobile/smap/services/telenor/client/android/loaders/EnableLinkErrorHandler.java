/*
 * Callback that a host implements to receive errors from the enable link request.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface EnableLinkErrorHandler
{
    public boolean onEnableLinkError(ClientException exception);
}
