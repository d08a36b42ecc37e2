package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ResultHolderTN through its Parcel constructor and allocates typed ResultHolderTN arrays.
 */
final class ResultHolderTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ResultHolderTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ResultHolderTN[i];
    }
}
