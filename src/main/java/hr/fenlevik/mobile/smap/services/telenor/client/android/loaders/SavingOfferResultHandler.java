/*
 * Callback that receives the SavingCalculationExtendedTN from a successful saving offer
 * calculation.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingCalculationExtendedTN;

public interface SavingOfferResultHandler
{
    void onResult(SavingCalculationExtendedTN result);
}
