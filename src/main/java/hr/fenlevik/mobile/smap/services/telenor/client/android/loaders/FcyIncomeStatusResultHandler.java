/*
 * Callback that receives the CommandResultTN from a successful income status update.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface FcyIncomeStatusResultHandler
{
    void onResult(CommandResultTN commandResult);
}
