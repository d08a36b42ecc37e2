/*
 * Receives the MandateRequestsTN result from MandateRequestsLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.MandateRequestsTN;

public interface MandateRequestsResultListener {
	void onResult(MandateRequestsTN result);
}
