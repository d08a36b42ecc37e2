/*
 * Callback told that a logout finished; it receives no value.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface LogoutResultHandler {

	void handleResult();
}
