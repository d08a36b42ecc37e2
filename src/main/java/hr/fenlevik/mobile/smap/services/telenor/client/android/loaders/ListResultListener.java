/*
 * Receives the list result that GenericListLoader delivers, as a raw ArrayList.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import java.util.ArrayList;

public interface ListResultListener {
	void onResult(ArrayList result);
}
