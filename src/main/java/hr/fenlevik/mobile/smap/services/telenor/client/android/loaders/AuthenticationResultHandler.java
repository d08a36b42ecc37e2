/*
 * Callback contract that receives an AuthenticationResponseTN once an authentication request
 * produces one.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AuthenticationResponseTN;

public interface AuthenticationResultHandler {

	void handleResult(AuthenticationResponseTN result);
}
