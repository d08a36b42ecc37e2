/*
 * Receives the CommandResultTN that CancelCustomerOrderTask gets when its loader succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public abstract interface CancelCustomerOrderResultHandler {
	public abstract void onCustomerOrderCancelled(CommandResultTN result);
}
