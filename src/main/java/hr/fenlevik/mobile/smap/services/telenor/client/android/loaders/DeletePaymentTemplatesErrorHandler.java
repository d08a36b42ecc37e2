/*
 * Error callback for template deletion, whose boolean becomes the loader's answer.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface DeletePaymentTemplatesErrorHandler {

    boolean handleError(hr.telleza.android.stub.ClientException exception);
}
