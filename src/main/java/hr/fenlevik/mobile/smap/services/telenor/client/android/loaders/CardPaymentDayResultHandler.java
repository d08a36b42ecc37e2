/*
 * Receives the String result of CardPaymentDayLoader's payment day change.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CardPaymentDayResultHandler {
    void handleResult(String result);
}
