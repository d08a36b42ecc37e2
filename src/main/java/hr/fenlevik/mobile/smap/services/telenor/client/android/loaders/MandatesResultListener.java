/*
 * Receives the MandatesTN result from MandatesLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandatesTN;

public interface MandatesResultListener {
	void onResult(MandatesTN result);
}
