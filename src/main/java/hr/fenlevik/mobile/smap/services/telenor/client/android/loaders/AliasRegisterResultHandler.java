package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

/**
 * Alias registration request result delivery handler.
 *
 */
public interface AliasRegisterResultHandler {

	/**
	 * Delivers {@link CommandResultTN} to the implementing class
	 * @param data result holder
	 */
	void handleResult(CommandResultTN data);

}
