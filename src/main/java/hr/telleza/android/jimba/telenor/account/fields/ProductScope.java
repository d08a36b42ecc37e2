/*
 * Product scopes mapped to wire strings; toString returns these, so LEDGER prints as
 * "ledger-balance" instead of its name.
 */
package hr.telleza.android.jimba.telenor.account.fields;

public enum ProductScope {
    DEPOSIT_TERM("deposit-term"),
    DEPOSIT("deposit"),
    DEAL("deal"),
    LEDGER("ledger-balance"),
    ENVELOPE("envelope");

    private final String value;

    ProductScope(String value)
    {
        this.value = value;
    }

    @Override
    public final String toString()
    {
        return value;
    }
}
