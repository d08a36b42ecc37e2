package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

/**
 * Interface for notifying the caller about the result of the payment
 * order operation.
 */

public interface PaymentOrderResultHandler {
  /**
   * Notifies the result of the operation.
   */

  public void onResult(CommandResultTN result);
}
