/*
 * Maps account kinds to lowercase wire strings, which getValue and toString return in place of the
 * constant names.
 */
package hr.telleza.android.jimba.telenor.account.fields;

public enum AccountKind {
    CURRENT_ACCOUNT("current-account"),
    CARD_ACCESS("card-access"),
    SAVINGS_ACCOUNT("term-deposit"),
    SAVINGS_DEMAND_ACCOUNT("demand-deposit"),
    TRANSACTIONAL("transactional"),
    CREDIT_FACILITY("credit-facility"),
    TERM_LOAN("term-loan"),
    TRANSACTIONAL_ENVELOPE("transactional-envelope"),
    DEPOSIT("deposit"),
    NOKIND("no"),
    OVERDRAFT_FACILITY("overdraft-facility");

    private final String value;

    AccountKind(String value)
    {
        this.value = value;
    }

    /**
     * Matches case-insensitively against each wire string, so "Term-Deposit" gives
     * SAVINGS_ACCOUNT; null or unmatched input gives NOKIND rather than null.
     */
    public static AccountKind fromValue(String value)
    {
        if (value != null)
        {
            for (AccountKind b : AccountKind.values())
            {
                if (value.equalsIgnoreCase(b.value))
                {
                    return b;
                }
            }
        }
        return NOKIND;
    }

    public final String getValue()
    {
        return value;
    }

    @Override
    public final String toString()
    {
        return value;
    }
}
