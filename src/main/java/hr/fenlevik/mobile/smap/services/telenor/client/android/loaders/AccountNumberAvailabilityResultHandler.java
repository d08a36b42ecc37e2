/*
 * Receives the String result of AccountNumberAvailabilityLoader's availability check command.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface AccountNumberAvailabilityResultHandler {
    void handleResult(String result);
}
