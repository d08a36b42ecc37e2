/*
 * Receives the String reply once PersonalDataTask's registration call succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface PersonalDataResultHandler {
	public abstract void onPersonalDataSent(String reply);
}
