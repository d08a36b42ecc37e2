package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds QRCodeTraceAndDurationTN through its Parcel constructor and allocates typed
 * QRCodeTraceAndDurationTN arrays.
 */
final class QRCodeTraceAndDurationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new QRCodeTraceAndDurationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new QRCodeTraceAndDurationTN[i];
    }
}
