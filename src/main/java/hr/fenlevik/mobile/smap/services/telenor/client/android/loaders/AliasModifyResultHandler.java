package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

/**
 * Alias modification request result delivery handler.
 *
 */
public interface AliasModifyResultHandler {

	/**
	 * Delivers {@link CommandResultTN} to the implementing class
	 * @param data result holder
	 */
	void handleAliasModifyResult(CommandResultTN data);

}
