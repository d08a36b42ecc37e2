package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResolvedAliasesTN;

/**
 * Alias resolution request result delivery handler.
 *
 */
public interface AliasResolveResultHandler {

	/**
	 * Delivers {@link ResolvedAliasesTN} to the implementing class
	 * @param data result holder
	 */
	void handleResult(ResolvedAliasesTN data);

}
