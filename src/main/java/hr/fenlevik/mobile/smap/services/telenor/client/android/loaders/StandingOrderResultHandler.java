/*
 * Receives the ValidationResultTN that ValidateStandingOrderTask produces when StandingOrderLoader
 * succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ValidationResultTN;

public interface StandingOrderResultHandler {
    public void onSuccess(ValidationResultTN validationResult);
}
