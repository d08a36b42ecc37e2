/*
 * Enumerates credit transfer kinds, each tied to a lowercase string that toString returns and
 * matches compares against, ignoring case.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

public enum CreditType {
    CREDIT("credit"),
    CROSSBORDER("crossborder"),
    CREDIT_NONRESIDENT("creditnonresident"),
    CREDIT_TRANSFER("credit-transfer")
    ;

    private final String value;

    CreditType(String value) {

        this.value = value;
    }

    public boolean matches(String type) {
        // A null type gives false, because equalsIgnoreCase returns false for null.
        return value.equalsIgnoreCase(type);
    }

    @Override
    public String toString() {
        return value;
    }
}
