/*
 * Receives the ModificationRequestTN result from ModificationRequestLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ModificationRequestTN;

public interface ModificationRequestResultListener {
	void onResult(ModificationRequestTN result);
}
