package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

/**
 * Receives the result holder returned by the GetCardLimits call.
 */
public interface CardLimitsResultHandler {

    /**
     * Override to do something with the result
     *
     * @param result of the service call
     */
    void onCardLimitsLoaded(ResultHolderTN result);
}
