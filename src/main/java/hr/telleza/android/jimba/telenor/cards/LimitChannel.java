/*
 * Channel codes for limit requests; toString gives the lower-case value that onResult(CardTN)
 * sends for ATM, POS and INTERNET.
 */
package hr.telleza.android.jimba.telenor.cards;

public enum LimitChannel
{
    ATM("atm"),
    POS("pos"),
    INTERNET("internet"),
    MOBILE("mobi"),
    MCASH("mcash");

    private final String value;

    LimitChannel(String value)
    {
        this.value = value;
    }

    @Override
    public final String toString()
    {
        return value;
    }
}
