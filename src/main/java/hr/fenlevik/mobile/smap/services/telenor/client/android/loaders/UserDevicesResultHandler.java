/*
 * Callback that receives the UserDevicesTN loaded for a UserDevicesRequest.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UserDevicesTN;

public interface UserDevicesResultHandler {
    public void onResult(UserDevicesTN result);
}
