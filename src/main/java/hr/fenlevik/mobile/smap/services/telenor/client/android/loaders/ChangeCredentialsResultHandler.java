/*
 * Callback that ChangeCredentialsTask calls with the AuthenticationResponseTN from a successful
 * credential change.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AuthenticationResponseTN;

public interface ChangeCredentialsResultHandler {
	public abstract void onAuthenticated(AuthenticationResponseTN bundle);
}
