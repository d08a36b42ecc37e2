/*
 * Account statuses whose toString yields the lowercase wire string, such as "active", instead of
 * the constant name.
 */
package hr.telleza.android.jimba.telenor.account.fields;

public enum AccountStatus {
    ACTIVE("active"),
    BLOCKED("blocked");

    private final String value;

    AccountStatus(String value)
    {
        this.value = value;
    }

    @Override
    public final String toString()
    {
        return value;
    }
}
