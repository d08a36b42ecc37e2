/*
 * Receives the NotificationPreferencesTN result from NotificationPreferencesLoader2.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.NotificationPreferencesTN;

public interface NotificationPreferencesResultListener {
	void onResult(NotificationPreferencesTN result);
}
