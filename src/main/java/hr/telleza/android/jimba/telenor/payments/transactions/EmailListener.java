/*
 * Callback through which a host receives the e-mail address confirmed in EmailInputDialog.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

public interface EmailListener {
    void setEmail(final String value);
}
