package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

/**
 * Interface for notifying the caller about the result of the personal
 * beneficiary creation.
 */

public interface BeneficiaryIdResultHandler {
  /**
   * Notifies the result returned by the service.
   */

  public void onResult(String result);
}
