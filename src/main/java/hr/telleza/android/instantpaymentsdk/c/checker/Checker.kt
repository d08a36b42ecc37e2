package hr.telleza.android.instantpaymentsdk.c.checker

import hr.telleza.android.instantpaymentsdk.model.Transaction

/**
 * Validation for [Transaction].
 */
internal interface Checker {

  fun countOccurrences(transactionElement: String, repeatingPhrase: String): Int

  /**
   * DefaultChecker signals an invalid transaction by throwing, not by returning a value.
   */
  fun validate(transaction: Transaction)
}
