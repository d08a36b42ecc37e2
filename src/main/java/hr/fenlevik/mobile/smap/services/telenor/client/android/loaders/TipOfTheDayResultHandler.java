/*
 * Callback that receives the TipOfTheDayTN delivered by TipOfTheDayRequest.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TipOfTheDayTN;

public interface TipOfTheDayResultHandler {
    public void onResult(TipOfTheDayTN result);
}
