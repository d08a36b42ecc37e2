/*
 * Receives the CommandResultTN that CancelCreditLimitTerminationTask gets when its loader
 * succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public abstract interface CancelCreditLimitTerminationResultHandler {
	public abstract void onCreditLimitTerminationCancelled(CommandResultTN result);
}
