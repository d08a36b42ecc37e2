/*
 * Callback that receives a selected value string together with a fromAccount flag.
 */
package hr.telleza.android.jimba.telenor.payments;

public interface ValueSelectionCallback
{
    void onValueSelected(String curencyString, boolean fromAccount);
}
