package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemsTN;

/**
 * The callback interface used by {@link FileByParamsRequest}
 */
public interface FileByParamsResultHandler {

	/**
	 * Receives the content items cast from the loader's result.
	 */
	void onResult( ContentItemsTN contentItems);
}
