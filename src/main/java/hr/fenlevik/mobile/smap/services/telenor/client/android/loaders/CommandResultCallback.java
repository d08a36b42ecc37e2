/*
 * Callback interface that receives a CommandResultTN, the type BasicCardAccessTask returns.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface CommandResultCallback {
    public void onCommandResult(CommandResultTN commandResult);
}
