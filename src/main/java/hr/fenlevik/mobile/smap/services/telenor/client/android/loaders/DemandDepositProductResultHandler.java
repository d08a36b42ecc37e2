package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DemandDepositProductTN;

/**
 * The callback interface used by {@link DemandDepositProductRequest}
 */
public interface DemandDepositProductResultHandler {

	/**
	 * Receives the product cast from the loader's result.
	 */
	void onResult(DemandDepositProductTN item);
	
}
