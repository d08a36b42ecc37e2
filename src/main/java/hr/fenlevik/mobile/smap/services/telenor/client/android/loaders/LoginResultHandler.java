/*
 * Callback that receives the LoginObjectTN produced by LoginObjectTask.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;

public interface LoginResultHandler {

	void handleResult(LoginObjectTN result);
}
