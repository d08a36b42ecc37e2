package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import java.util.ArrayList;

/**
 * The callback interface used by {@link ClassificationRequest}
 */
public interface ClassificationResultHandler {

	/**
	 * Called when classification data is retrieved
	 */
	void onResult( ArrayList ClassificationValueTN);
}
