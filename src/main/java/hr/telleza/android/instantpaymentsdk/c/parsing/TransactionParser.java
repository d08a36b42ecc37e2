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

    private final Splitter parser;
    private final Checker checker;

    private TransactionParser(Splitter parser, Checker checker) {
        Intrinsics.checkNotNullParameter(parser, "parser");
        Intrinsics.checkNotNullParameter(checker, "checker");
        this.parser = parser;
        this.checker = checker;
    }

    /**
     * Default-argument constructor: bit 1 of i stands for no parser, bit 2 for no checker, and
     * each missing one is DefaultSplitter or DefaultChecker.
     */
    public TransactionParser(Splitter parser, Checker checker, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new DefaultSplitter() : parser, (i & 2) != 0 ? new DefaultChecker() : checker);
    }

    /**
     * Takes transaction string representation of transaction string, splits, parse and build and build the Transaction object
     */
    public final Transaction parse(String transactionString) {
        Intrinsics.checkNotNullParameter(transactionString, "transactionString");
        return build(parser.toFieldMap(parser.split(transactionString)));
    }

    public final Transaction build(Map entryMap) {
        try {
            Intrinsics.checkNotNullParameter(entryMap, "entryMap");
            // The mask sets the low 20 bits, one per argument, so every field takes its
            // constructor default.
            Transaction transaction = new Transaction(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0x000fffff, null);
            // The RL and RP checks see only fields set earlier in this loop. Their outcome
            // therefore depends on the key order of the map returned by toFieldMap.
            for (FieldCode id : (Set<FieldCode>) entryMap.keySet()) {
                switch (id) {
                    case V:
                        Object obj = entryMap.get(id);
                        // Every value must be non-null. Intrinsics.checkNotNull throws otherwise,
                        // and the catch below rethrows that unchanged.
                        Intrinsics.checkNotNull(obj);
                        transaction.setVersion((String) obj);
                        break;
                    case C:
                        Object obj1 = entryMap.get(id);
                        Intrinsics.checkNotNull(obj1);
                        transaction.setCharEncoding((String) obj1);
                        break;
                    case R:
                        Object obj2 = entryMap.get(id);
                        Intrinsics.checkNotNull(obj2);
                        transaction.setPayeeAccountNumber((String) obj2);
                        break;
                    case N:
                    // Both N and P split a multi-line value into name, address and city.
                    case P:
                        Object obj3 = entryMap.get(id);
                        Intrinsics.checkNotNull(obj3);
                        assignEntries(id, (String) obj3, transaction);
                        break;
                    case I:
                        Object obj4 = entryMap.get(id);
                        Intrinsics.checkNotNull(obj4);
                        transaction.setAmountAndCurrency((String) obj4);
                        break;
                    case K:
                        Object obj5 = entryMap.get(id);
                        Intrinsics.checkNotNull(obj5);
                        transaction.setTransactionIdentificationCode((String) obj5);
                        break;
                    case O:
                        Object obj6 = entryMap.get(id);
                        Intrinsics.checkNotNull(obj6);
                        transaction.setPayerAccountNumber((String) obj6);
                        break;
                    case SF:
                        Object obj7 = entryMap.get(id);
                        Intrinsics.checkNotNull(obj7);
                        transaction.setPaymentCode((String) obj7);
                        break;
                    case S:
                        Object obj9 = entryMap.get(id);
                        Intrinsics.checkNotNull(obj9);
                        transaction.setPaymentPurpose((String) obj9);
                        break;
                    case M:
                        Object obj10 = entryMap.get(id);
                        Intrinsics.checkNotNull(obj10);
                        transaction.setMcc((String) obj10);
                        break;
                    case JS:
                        Object obj11 = entryMap.get(id);
                        Intrinsics.checkNotNull(obj11);
                        transaction.setOneTimePaymentCode((String) obj11);
                        break;
                    case RK:
                        Object obj12 = entryMap.get(id);
                        Intrinsics.checkNotNull(obj12);
                        transaction.setClientId((String) obj12);
                        break;
                    case RO:
                        Object obj13 = entryMap.get(id);
                        Intrinsics.checkNotNull(obj13);
                        transaction.setRo((String) obj13);
                        break;
                    case RL:
                        // RL is rejected with -3 when a non-empty RO was applied earlier.
                        if (transaction.getRo().length() == 0) {
                            Object obj14 = entryMap.get(id);
                            Intrinsics.checkNotNull(obj14);

                            transaction.setRl((String) obj14);
                            break;
                        } else {
                            throw new BarcodeException(-3);
                        }
                    case RP:
                        // RP is rejected with -3 when a non-empty RO or RL was applied earlier.
                        if (transaction.getRo().length() == 0 && transaction.getRl().length() == 0) {
                            Object obj15 = entryMap.get(id);
                            Intrinsics.checkNotNull(obj15);

                            transaction.setRp((String) obj15);
                            break;
                        } else {
                            throw new BarcodeException(-3);
                        }
                    // Keys not handled here are ignored.
                    default:
                        break;
                }
            }
            // Validation runs only after every key has been applied.
            checker.validate(transaction);
            return transaction;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, and the outer throw only ends the path for the compiler.
            // Checked exceptions such as BarcodeException leave build without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * @throws BarcodeException Thrown with code -3 when the value contains too many line breaks
     * @throws BarcodeException Thrown with code -1 when the field is neither N nor P
     */
    private void assignEntries(FieldCode id, String value, Transaction transaction) throws BarcodeException {
        // A "\r\n" also counts toward both single-character counts. More than two breaks of any
        // kind gives -3.
        if (checker.countOccurrences(value, "\n") > 2 || checker.countOccurrences(value, "\r") > 2 || checker.countOccurrences(value, "\r\n") > 2) {
            throw new BarcodeException(-3);
        }
        List lines = parser.splitLines(value);
        // For N and P alike, one line sets only the name and two lines add the address. Three or
        // more lines fill name, address and city, and later lines are not read. An empty list
        // throws from get(0).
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
                transaction.setPayerName((String) lines.get(0));
                transaction.setPayerAddress((String) lines.get(1));
                transaction.setPayerCity((String) lines.get(2));
                return;
            default:
                // Not reached from build, which passes only N or P.
                throw new BarcodeException(-1);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T erases to Throwable, so the cast performs no check and the original object is thrown
        // as is.
        throw (T) thrown;
    }

}
