/*
 * Immutable value holder pairing a Transaction with a callback URL string. The constructor rejects
 * null for either part. equals, hashCode and toString all derive from exactly these two fields, so
 * two instances built from equal parts are interchangeable in sets and maps.
 */
package hr.telleza.android.instantpaymentsdk.model;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkData
{

  /**
   * Transaction carried by the deep link.
   */
  private final Transaction transaction;

  /**
   * Callback URL of the deep link.
   */
  private final String callbackUrl;

  public final Transaction getTransaction()
  {
    return this.transaction;
  }

  public final String getCallbackUrl()
  {
    return this.callbackUrl;
  }

  public DeepLinkData(Transaction paramTransaction, String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramTransaction, "transaction");
    Intrinsics.checkParameterIsNotNull(paramString, "callbackUrl");
    this.transaction = paramTransaction;
    this.callbackUrl = paramString;
  }

  @Override
  public final String toString()
  {
    return "DeepLinkData(transaction=" + this.transaction + ", callbackUrl=" + this.callbackUrl + ")";
  }

  @Override
  public final int hashCode()
  {
    Transaction localTransaction = this.transaction;
    // The result is transaction.hashCode() * 31 + callbackUrl.hashCode(); the null-to-0 branches
    // cannot be reached once the constructor's checks have passed.
    int i = (localTransaction != null ? localTransaction.hashCode() : 0) * 31;
    String str = this.callbackUrl;
    return i + (str != null ? str.hashCode() : 0);
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject)
      return true;
    if (!(paramObject instanceof DeepLinkData))
      return false;
    DeepLinkData localDeepLinkData = (DeepLinkData)paramObject;
    // Both parts must be equal; Intrinsics.areEqual compares through equals, so Transaction's
    // field-by-field equality decides the first test.
    if (!Intrinsics.areEqual(this.transaction, localDeepLinkData.transaction))
      return false;
    if (!Intrinsics.areEqual(this.callbackUrl, localDeepLinkData.callbackUrl))
      return false;
    return true;
  }
}
