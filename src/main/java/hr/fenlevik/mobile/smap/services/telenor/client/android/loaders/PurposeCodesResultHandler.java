/*
 * Receives the ReducedResultHolderTN that PurposeCodesLoader delivers from PurposeCodesCall.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

public interface PurposeCodesResultHandler {
	public void onResult( ReducedResultHolderTN result );
}
