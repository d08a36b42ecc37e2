/*
 * Payment methods whose toString gives the wire string; the refinancing value is mixed case,
 * unlike the other two.
 */
package hr.telleza.android.jimba.telenor.account.fields;

public enum PaymentMethod {
    INVOICE("invoice"),
    CASH("cash"),
    REFINANCING_OB_PRODUCT("RefinancingOBProduct");

    private final String value;

    PaymentMethod(String value)
    {
        this.value = value;
    }

    @Override
    public final String toString()
    {
        return value;
    }
}
