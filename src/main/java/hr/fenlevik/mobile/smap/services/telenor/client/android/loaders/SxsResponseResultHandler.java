/*
 * Receives the String that ValidateSxsResponseTask returns on success.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface SxsResponseResultHandler {
    public void onSxsResponseValidated(String keyValue);
}
