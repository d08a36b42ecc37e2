/*
 * Callback that StandingOrderFragment hands the CommandResultTN its request returned, instead of a
 * String.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface StandingOrderResultListener {
	
	public void handleResult(CommandResultTN result);
}
