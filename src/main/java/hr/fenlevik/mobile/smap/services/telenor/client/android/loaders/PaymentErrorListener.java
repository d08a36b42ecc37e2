package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Provides an interface for handling service error responses.
 */
public interface PaymentErrorListener {

	  /**
     * Invoked when payment service error occurs.
     *
     * @param error Object containing detailed information about the error response.
     * @return <code>true</code> to stop error bubbling, otherwise <code>false</code>.
     */
    boolean onPaymentError(ClientException error);
}
