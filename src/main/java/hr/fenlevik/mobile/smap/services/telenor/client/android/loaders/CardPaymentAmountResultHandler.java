/*
 * Receives the String result of CardPaymentAmountLoader's repayment amount change.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface CardPaymentAmountResultHandler {
    void handleResult(String result);
}
