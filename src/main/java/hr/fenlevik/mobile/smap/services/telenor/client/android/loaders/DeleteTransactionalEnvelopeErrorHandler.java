/*
 * Error callback used by TransactionalEnvelopeLoader, whose boolean is returned.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface DeleteTransactionalEnvelopeErrorHandler {

    boolean handleError(hr.telleza.android.stub.ClientException exception);
}
