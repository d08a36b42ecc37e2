/*
 * Callback that RegisterTelecomNumberTask invokes with the CommandResultTN from a successful
 * registration.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface RegisterTelecomNumberResultHandler {
	public abstract void onCommandResult(CommandResultTN bundle);
}
