/*
 * Callback contract for a parse outcome: onSuccess receives the resulting Transaction, and onError
 * receives a BarcodeException together with a string.
 */
package hr.telleza.android.instantpaymentsdk.callback;

import hr.telleza.android.instantpaymentsdk.BarcodeException;
import hr.telleza.android.instantpaymentsdk.model.Transaction;

public abstract interface Listener
{
  public abstract void onError(BarcodeException paramBarcodeException, String paramString);

  public abstract void onSuccess(Transaction paramTransaction);
}
