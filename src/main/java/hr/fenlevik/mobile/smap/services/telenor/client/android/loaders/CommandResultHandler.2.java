package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

/**
 * Callback that takes a CommandResultTN from a command request.
 */
public abstract interface CommandResultHandler {
	public abstract void onCommandResult(CommandResultTN result);
}
