/*
 * Result receiver that forwards each result code and bundle to one settable ResultCallback,
 * delivered on the thread of the given handler.
 */
package hr.telleza.android.jimba.telenor.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class DownloadReceiver extends ResultReceiver {

    private ResultCallback listener;

    public DownloadReceiver(Handler handler) {
        super(handler);
    }

    public final void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Results that arrive before a listener is set, or after it is set to null, are dropped.
        if (listener != null) {
            listener.onResult(resultCode, resultData);
        }
    }
}
