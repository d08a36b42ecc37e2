/*
 * Callback that receives the CommandResultTN from a successful product change.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface ProductChangeResultHandler
{
    void onResult(CommandResultTN commandResult);
}
