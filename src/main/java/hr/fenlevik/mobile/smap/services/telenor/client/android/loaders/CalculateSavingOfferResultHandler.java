/*
 * Callback that receives the SavingCalculationExtendedTN computed by CalculateSavingOfferTask for
 * a saving offer.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingCalculationExtendedTN;

public interface CalculateSavingOfferResultHandler {

	void handleResult(SavingCalculationExtendedTN result);
}
