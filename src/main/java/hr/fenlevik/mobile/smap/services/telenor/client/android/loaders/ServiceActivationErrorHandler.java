package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.telleza.android.stub.ClientException;

/**
 * Interface for notifying the caller about errors of the service
 * activation.
 */

public interface ServiceActivationErrorHandler {
  /**
   * Handles any errors during request execution.
   * 
   * @return Must return true if handler has handled the error, or false
   * if otherwise.
   */

  public boolean onError(ClientException e);
}
