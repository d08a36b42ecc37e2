/*
 * Callback with one method that receives a CommandResultTN.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface CommandResultHandler {
	
	public void onCommandResult(CommandResultTN result);

}
