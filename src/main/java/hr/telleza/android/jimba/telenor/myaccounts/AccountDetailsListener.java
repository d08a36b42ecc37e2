package hr.telleza.android.jimba.telenor.myaccounts;

/**
 * Host activities of the account pages; told of the currency picked in a page's spinner.
 */
public interface AccountDetailsListener {
    void onValueSelected(String currency, boolean fromAccount);
}
