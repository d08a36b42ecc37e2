/*
 * Declares a single no-argument refresh callback.
 */
package hr.telleza.android.jimba.telenor.payments.internal;

public interface Refreshable {

    void refresh();
}
