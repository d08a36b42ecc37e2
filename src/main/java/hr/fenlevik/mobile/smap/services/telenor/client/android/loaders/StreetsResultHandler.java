/*
 * Receives the ReducedResultHolderTN that StreetsLoader forwards after StreetsCall succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

public interface StreetsResultHandler {
	public void onResult( ReducedResultHolderTN result );
}
