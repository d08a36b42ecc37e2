/*
 * Turns a scanned payment string into a validated Transaction. parse has the Splitter cut the text
 * into raw fields and key them by FieldCode. build then copies each value into the matching
 * Transaction setter, routing N and P through assignEntries, which breaks a multi-line value into
 * name, address and city. RL is rejected when RO is already filled, RP when either is. After all
 * fields are set, the Checker validates the whole object. Failures are reported as
 * BarcodeException codes, and build rethrows any exception unchanged without declaring it.
 */
package hr.telleza.android.instantpaymentsdk.c.parsing;

import hr.telleza.android.instantpaymentsdk.BarcodeException;
import hr.telleza.android.instantpaymentsdk.c.checker.Checker;
import hr.telleza.android.instantpaymentsdk.c.checker.DefaultChecker;
import hr.telleza.android.instantpaymentsdk.parsing.DefaultSplitter;
import hr.telleza.android.instantpaymentsdk.parsing.Splitter;
import hr.telleza.android.instantpaymentsdk.model.FieldCode;
import hr.telleza.android.instantpaymentsdk.model.Transaction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Transaction parser takes a string representation of transaction, splits it into fields, and put these fields into a transaction object
 */
public final class TransactionParser {

    /**
     * Used twice: by parse for splitting and mapping the whole string, and by assignEntries for
     * breaking one field into lines.
     */
    private final Splitter parser;
    private final Checker checker;

    private TransactionParser(Splitter parser, Checker checker) {
        Intrinsics.checkNotNullParameter(parser, "parser");
        Intrinsics.checkNotNullParameter(checker, "checker");
        this.parser = parser;
        this.checker = checker;
    }

    /**
     * Default-argument constructor: bit 1 of defaultsMask stands for no parser, bit 2 for no
     * checker, and each missing one is DefaultSplitter or DefaultChecker.
     */
    public TransactionParser(Splitter parser, Checker checker, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // With defaultsMask 3, both arguments are ignored and DefaultSplitter and DefaultChecker
        // are used. With mask 2, the given parser is kept and only the checker is defaulted.
        this((defaultsMask & 1) != 0 ? new DefaultSplitter() : parser, (defaultsMask & 2) != 0 ? new DefaultChecker() : checker);
    }

    /**
     * Takes transaction string representation of transaction string, splits, parse and build and build the Transaction object
     */
    public final Transaction parse(String transactionString) {
        Intrinsics.checkNotNullParameter(transactionString, "transactionString");
        // split must run before toFieldMap, because the map is built from the split pieces.
        return build(parser.toFieldMap(parser.split(transactionString)));
    }

    public final Transaction build(Map entryMap) {
        try {
            Intrinsics.checkNotNullParameter(entryMap, "entryMap");
            // The mask sets the low twenty bits, one for each of the twenty null arguments, so
            // every field starts at its constructor default.
            Transaction transaction = new Transaction(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0x000fffff, null);
            // Fields are applied in the map's key order. The RL and RP checks therefore see only
            // RO and RL values assigned earlier in this loop.
            for (FieldCode id : (Set<FieldCode>) entryMap.keySet()) {
                switch (id) {
                    case V:
                        Object version = entryMap.get(id);
                        // Throws NullPointerException when a key is present but maps to null, so
                        // every listed field must carry a value.
                        Intrinsics.checkNotNull(version);
                        transaction.setVersion((String) version);
                        break;
                    case C:
                        Object charEncoding = entryMap.get(id);
                        Intrinsics.checkNotNull(charEncoding);
                        transaction.setCharEncoding((String) charEncoding);
                        break;
                    case R:
                        Object payeeAccountNumber = entryMap.get(id);
                        Intrinsics.checkNotNull(payeeAccountNumber);
                        transaction.setPayeeAccountNumber((String) payeeAccountNumber);
                        break;
                    case N:
                    // N and P hold multi-line text, so both go to assignEntries, which picks payee
                    // or payer setters from the code.
                    case P:
                        Object nameAndAddress = entryMap.get(id);
                        Intrinsics.checkNotNull(nameAndAddress);
                        assignEntries(id, (String) nameAndAddress, transaction);
                        break;
                    case I:
                        Object amountAndCurrency = entryMap.get(id);
                        Intrinsics.checkNotNull(amountAndCurrency);
                        transaction.setAmountAndCurrency((String) amountAndCurrency);
                        break;
                    case K:
                        Object transactionIdentificationCode = entryMap.get(id);
                        Intrinsics.checkNotNull(transactionIdentificationCode);
                        transaction.setTransactionIdentificationCode((String) transactionIdentificationCode);
                        break;
                    case O:
                        Object payerAccountNumber = entryMap.get(id);
                        Intrinsics.checkNotNull(payerAccountNumber);
                        transaction.setPayerAccountNumber((String) payerAccountNumber);
                        break;
                    case SF:
                        Object paymentCode = entryMap.get(id);
                        Intrinsics.checkNotNull(paymentCode);
                        transaction.setPaymentCode((String) paymentCode);
                        break;
                    case S:
                        Object paymentPurpose = entryMap.get(id);
                        Intrinsics.checkNotNull(paymentPurpose);
                        transaction.setPaymentPurpose((String) paymentPurpose);
                        break;
                    case M:
                        Object mcc = entryMap.get(id);
                        Intrinsics.checkNotNull(mcc);
                        transaction.setMcc((String) mcc);
                        break;
                    case JS:
                        Object oneTimePaymentCode = entryMap.get(id);
                        Intrinsics.checkNotNull(oneTimePaymentCode);
                        transaction.setOneTimePaymentCode((String) oneTimePaymentCode);
                        break;
                    case RK:
                        Object clientId = entryMap.get(id);
                        Intrinsics.checkNotNull(clientId);
                        transaction.setClientId((String) clientId);
                        break;
                    case RO:
                        Object ro = entryMap.get(id);
                        Intrinsics.checkNotNull(ro);
                        transaction.setRo((String) ro);
                        break;
                    case RL:
                        // RL is allowed only while RO is still empty. If RO was set first,
                        // building fails with code -3.
                        if (transaction.getRo().length() == 0) {
                            Object rl = entryMap.get(id);
                            Intrinsics.checkNotNull(rl);

                            transaction.setRl((String) rl);
                            break;
                        } else {
                            throw new BarcodeException(-3);
                        }
                    case RP:
                        // RP needs both RO and RL empty, so at most one of the three reference
                        // fields survives when they arrive in RO, RL, RP order.
                        if (transaction.getRo().length() == 0 && transaction.getRl().length() == 0) {
                            Object rp = entryMap.get(id);
                            Intrinsics.checkNotNull(rp);

                            transaction.setRp((String) rp);
                            break;
                        } else {
                            throw new BarcodeException(-3);
                        }
                    // Field codes not listed above are silently skipped.
                    default:
                        break;
                }
            }
            // Validation runs only after every field is assigned, so rules spanning several fields
            // see the finished object.
            checker.validate(transaction);
            return transaction;
        } catch (Throwable thrown) {
            // Any Throwable, including BarcodeException and NullPointerException, leaves build
            // unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * @throws BarcodeException Thrown with code -3 when the value contains too many line breaks
     * @throws BarcodeException Thrown with code -1 when the field is neither N nor P
     */
    private void assignEntries(FieldCode id, String value, Transaction transaction) throws BarcodeException {
        // Each separator is counted on its own, so "a\r\nb\r\nc\r\nd" counts three of each and is
        // rejected. A value with at most two breaks of each kind passes.
        if (checker.countOccurrences(value, "\n") > 2 || checker.countOccurrences(value, "\r") > 2 || checker.countOccurrences(value, "\r\n") > 2) {
            throw new BarcodeException(-3);
        }
        List lines = parser.splitLines(value);
        switch (id) {
            case N:
                if (lines.size() == 1) {
                    transaction.setPayeeName((String) lines.get(0));
                    return;
                }
                if (lines.size() == 2) {
                    transaction.setPayeeName((String) lines.get(0));
                    transaction.setPayeeAddress((String) lines.get(1));
                    return;
                }
                // Reached when the list has neither one nor two entries. It reads indices 0 to 2,
                // so at least three lines are expected here, and any beyond the third are ignored.
                transaction.setPayeeName((String) lines.get(0));
                transaction.setPayeeAddress((String) lines.get(1));
                transaction.setPayeeCity((String) lines.get(2));
                return;
            case P:
                if (lines.size() == 1) {
                    transaction.setPayerName((String) lines.get(0));
                    return;
                }
                if (lines.size() == 2) {
                    transaction.setPayerName((String) lines.get(0));
                    transaction.setPayerAddress((String) lines.get(1));
                    return;
                }
                // Same layout as N, but writing the payer fields.
                transaction.setPayerName((String) lines.get(0));
                transaction.setPayerAddress((String) lines.get(1));
                transaction.setPayerCity((String) lines.get(2));
                return;
            default:
                throw new BarcodeException(-1);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never fails and the original throwable
        // propagates as is. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }

}
