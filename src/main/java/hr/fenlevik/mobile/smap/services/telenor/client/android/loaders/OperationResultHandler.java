package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

/**
 * Interface for notifying the caller about a command result.
 */

public interface OperationResultHandler {
  /**
   * Notifies the result of the operation.
   */

  public void onResult(CommandResultTN result);
}
