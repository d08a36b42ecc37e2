package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds UploadFileRequestTN through its Parcel constructor and allocates typed
 * UploadFileRequestTN arrays.
 */
final class UploadFileRequestTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UploadFileRequestTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new UploadFileRequestTN[i];
    }
}
