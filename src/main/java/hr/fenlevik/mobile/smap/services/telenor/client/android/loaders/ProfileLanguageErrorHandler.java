/*
 * Callback that receives the failure of a profile language update.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface ProfileLanguageErrorHandler {
    boolean onProfileLanguageError(hr.telleza.android.stub.ClientException exception);
}
