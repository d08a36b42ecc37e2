package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

/**
 * Transfer list request result delivery handler.
 *
 */
public interface TransferListResultHandler {

	/**
	 * Delivers {@link ResultHolderTN} to the implementing class
	 * @param data result holder
	 */
	void handleResult(ResultHolderTN data);

}
