/*
 * Receives the CommandResultTN returned when BlockDeviceLoader's request succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface BlockDeviceResultHandler {
    void onResult(CommandResultTN commandResultTN);
}
