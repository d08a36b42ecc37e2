package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Interface for notifying the caller about errors of the payment order
 * operation.
 */

public interface PaymentOrderErrorHandler {
  /**
   * Notifies caller about server-side exception which occurred during
   * remote Java method execution.
   * 
   * @param e Client proxy for server-side exception.
   * @return Must return true if caller has handled the error, or false
   * if otherwise.
   */

  public boolean onPaymentOrderError(ClientException e);
}
