/*
 * Receives the ResultHolderTN that StandingOrdersLoader forwards after StandingOrdersCall
 * succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public interface StandingOrdersResultHandler {
	public void onResult( ResultHolderTN result );
}
