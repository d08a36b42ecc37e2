/*
 * Receives the CommandResultTN that CancelAccountTerminationTask gets back from its loader on
 * success.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public abstract interface CancelAccountTerminationResultHandler {
	public abstract void onAccountTerminationCancelled(CommandResultTN result);
}
