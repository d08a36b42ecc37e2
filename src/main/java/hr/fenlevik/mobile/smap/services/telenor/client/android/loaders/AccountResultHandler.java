package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

/**
 * Interface for notifying the caller about the account returned by the
 * transactional envelope creation.
 */

public interface AccountResultHandler {
  /**
   * Notifies the result of the operation.
   */

  public void onResult(AccountTN result);
}
