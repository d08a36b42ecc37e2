/*
 * Callback that receives the raw ArrayList produced by AuthorizedPersonNamesTask.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import java.util.ArrayList;

public interface AuthorizedPersonNamesResultHandler {

	void handleResult(ArrayList result);
}
