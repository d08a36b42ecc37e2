package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

/**
 * Alias deletion request result delivery handler.
 *
 */
public interface AliasDeleteResultHandler {

	/**
	 * Delivers {@link CommandResultTN} to the implementing class
	 * @param data result holder
	 */
	void handleAliasDeleteResult(CommandResultTN data);

}
