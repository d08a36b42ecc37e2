/*
 * Receives the QRCodeTraceAndDurationTN result of a QR code trace from QRCodeTraceLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.QRCodeTraceAndDurationTN;

public interface QRCodeResultListener {

    void onResult(QRCodeTraceAndDurationTN result);
}
