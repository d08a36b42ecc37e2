/*
 * Callback that receives the ArrayList returned by CustomerSavingsAccountTask.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import java.util.ArrayList;

public interface CustomerSavingsAccountResultHandler {

	void handleResult(ArrayList result);
}
