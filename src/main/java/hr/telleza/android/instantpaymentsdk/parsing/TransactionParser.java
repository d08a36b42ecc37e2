/*
 * Parses one '|'-separated payload into a validated Transaction. DefaultSplitter splits the
 * payload and maps its fields, a same-named builder class from another package turns that map into
 * a Transaction, and the configured Checker validates the result before it is returned.
 */
package hr.telleza.android.instantpaymentsdk.parsing;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import hr.telleza.android.instantpaymentsdk.BarcodeException;
import hr.telleza.android.instantpaymentsdk.c.checker.Checker;
import hr.telleza.android.instantpaymentsdk.c.checker.DefaultChecker;
import hr.telleza.android.instantpaymentsdk.model.Transaction;

public final class TransactionParser
{
  private final Checker checker;

  public final Transaction parse(String paramString)
    throws BarcodeException
  {
    Intrinsics.checkParameterIsNotNull(paramString, "transaction");
    DefaultSplitter localDefaultSplitter = new DefaultSplitter();
    Transaction localTransaction = (new hr.telleza.android.instantpaymentsdk.c.parsing.TransactionParser(null, null, 3, null)).build(localDefaultSplitter.toFieldMap(localDefaultSplitter.split(paramString)));
    // Validation runs on the fully built object; any exception from split, toFieldMap, build or
    // validate propagates, and the caller gets no Transaction.
    this.checker.validate(localTransaction);
    return localTransaction;
  }

  private TransactionParser(Checker paramChecker)
  {
    Intrinsics.checkParameterIsNotNull(paramChecker, "checker");
    this.checker = paramChecker;
  }

  // Default-argument constructor; uses a DefaultChecker when no checker is supplied.
  public TransactionParser(Checker paramChecker, int paramInt, DefaultConstructorMarker paramMarker)
  {
    // A set bit 0 in paramInt selects a new DefaultChecker, otherwise the given checker is used;
    // with paramInt 1, paramChecker is ignored even if non-null.
    this((paramInt & 1) != 0 ? new DefaultChecker() : paramChecker);
  }
}
