/*
 * Callback for a failed product change; ProductChangeTask ignores its boolean answer.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

public interface ProductChangeErrorHandler
{
    boolean onProductChangeError(ClientException value);
}
