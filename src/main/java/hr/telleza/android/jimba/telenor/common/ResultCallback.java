/*
 * Receives the result code and bundle forwarded by DownloadReceiver.
 */
package hr.telleza.android.jimba.telenor.common;

import android.os.Bundle;

public interface ResultCallback {

    void onResult(int resultCode, Bundle resultData);
}
