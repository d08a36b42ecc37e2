/*
 * Receives the device fetched by CurrentUserDeviceLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UserDeviceTN;

public interface CurrentUserDeviceResultHandler {
	public void onResult(UserDeviceTN result);
}
