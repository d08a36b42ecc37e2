package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Interface for notifying the caller about errors of the nonresident
 * credit transfer order.
 */

public interface CreditTransferOrderErrorHandler {
  /**
   * Notifies caller about server-side exception which occurred during
   * remote Java method execution.
   * 
   * @param e Client proxy for server-side exception.
   */

  public boolean onOrderError(ClientException e);
}
