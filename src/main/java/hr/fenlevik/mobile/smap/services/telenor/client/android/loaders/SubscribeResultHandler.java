/*
 * Receives the String that createMandate returned for a successful subscription.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface SubscribeResultHandler {
    void onSubscribeResult(String baseResponseTN);
}
