package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BillMeExpectedInstallmentAmount;

/**
 * The callback interface used by {@link ExpectedInstallmentRequest}
 */
public interface ExpectedInstallmentResultHandler {

	/**
	 * Receives the amount object cast from the loader's result.
	 */
	void onResult(BillMeExpectedInstallmentAmount item);
	
}
