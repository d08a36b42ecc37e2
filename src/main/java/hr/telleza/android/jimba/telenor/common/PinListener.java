/*
 * Receives a PIN dialog's result id and the PIN entered at the moment of the click.
 */
package hr.telleza.android.jimba.telenor.common;

public interface PinListener {

    void onResult(int resultId, String pin);
}
