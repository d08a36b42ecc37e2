package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds StreamTN through its Parcel constructor and allocates typed StreamTN arrays.
 */
final class StreamTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new StreamTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new StreamTN[i];
    }
}
