package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositRedemptionCalculationTN;

/**
 * The callback interface used by {@link DepositRedemptionRequest}
 */
public interface DepositRedemptionResultHandler {

	/**
	 * Receives the calculation cast from the loader's result.
	 */
	void onResult(DepositRedemptionCalculationTN item);
	
}
