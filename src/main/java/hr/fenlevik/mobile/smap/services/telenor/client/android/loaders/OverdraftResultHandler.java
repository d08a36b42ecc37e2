/*
 * Callback that receives the CommandResultTN passed on by OverdraftLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface OverdraftResultHandler {
	
	public void handleResult(CommandResultTN result);

	
}
