/*
 * Balance types for accounts, loans, instalments and overdrafts, each bound to a hyphenated wire
 * string that toString returns instead of the constant name. Unlike AccountKind, no lookup from
 * string back to constant is defined here.
 */
package hr.telleza.android.jimba.telenor.account.fields;

public enum BalanceType {
    AVAILABLE_BALANCE("available-balance"),
    ONHOLD_BALANCE("onhold-balance"),
    LEDGER_BALANCE("ledger-balance"),
    MINIMUM_MONTHLY_PAYMENT("minimum-montly-payment"),
    DUE_OBLIGATIONS("due-obligations"),
    MONTHLY_PAYMENT("monthly-payment"),
    APPROVED_LOAN_AMOUNT("approved-loan-amount"),
    REMAINING_DEBT("remaining-debt"),

    DUE_AMOUNT("due-amount"),
    UNDUE_AMOUNT("undue-amount"),
    ADVANCED_PAYMENT_AMOUNT("advanced-payment-amount"),
    PAID_AMOUNT("paid-amount"),

    AVAILABLE_OVERDRAFT("available-overdraft"),
    USED_OVERDRAFT("used-overdraft"),
    APPROVED_OVERDRAFT("approved-overdraft");

    private final String value;

    BalanceType(String value)
    {
        this.value = value;
    }

    @Override
    public final String toString()
    {
        return value;
    }

}
