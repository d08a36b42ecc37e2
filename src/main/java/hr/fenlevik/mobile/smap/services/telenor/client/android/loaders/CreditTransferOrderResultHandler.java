package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Interface for notifying the caller about the result of the nonresident
 * credit transfer order.
 */

public interface CreditTransferOrderResultHandler {
  /**
   * Notifies the result returned by the service.
   */

  public void onOrderResult(String result);
}
