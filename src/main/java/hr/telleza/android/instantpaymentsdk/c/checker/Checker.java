/*
 * Contract for validating a parsed transaction and for counting how often a substring occurs in a
 * string.
 */
package hr.telleza.android.instantpaymentsdk.c.checker;

import hr.telleza.android.instantpaymentsdk.BarcodeException;
import hr.telleza.android.instantpaymentsdk.model.Transaction;

public interface Checker {

    void validate(Transaction transaction) throws BarcodeException;

    int countOccurrences(String string, String substring);

}
