/*
 * The limit channels. toString gives the channel code that UsageLimitItem compares, ignoring case,
 * with a limit's channel.
 */
package hr.telleza.android.jimba.telenor.selfcare;

public enum LimitType {

    INTERNET ("webi"),
    MOBILE ("mobi"),
    MCASH ("pay_by_link");

    private final String value;

    private LimitType(String v) {
        value = v;
    }

    public String toString() {
        return value;
    }

}
