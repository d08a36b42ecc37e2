package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

/**
 * The callback interface used by {@link FolderContentsRequest}
 */
public interface FolderContentsResultHandler {
	
	/**
	 * Receives the holder cast from the loader's result.
	 */
	void onResult(ResultHolderTN ResultHolderTN);

}
