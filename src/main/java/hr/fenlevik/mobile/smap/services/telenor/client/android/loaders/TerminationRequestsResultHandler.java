/*
 * Callback that TerminationRequestsLoader looks up on each result to receive the loaded data.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

public interface TerminationRequestsResultHandler {
	void handleResult(ReducedResultHolderTN result);
}
