/*
 * Callback contract that receives one CommandResultTN result through onResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface CommandResultHandler5 {
    public void onResult(CommandResultTN result);
}
