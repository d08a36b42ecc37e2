/*
 * Receives the CommandResultTN that CancelAmendmentTask obtains when its loader succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public abstract interface CancelAmendmentResultHandler {
	public abstract void onAmendmentCancelled(CommandResultTN result);
}
