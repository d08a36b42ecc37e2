/*
 * Callback that receives a ReducedResultHolderTN through onReducedResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

public interface ReducedResultListener {
	void onReducedResult(ReducedResultHolderTN result);
}
