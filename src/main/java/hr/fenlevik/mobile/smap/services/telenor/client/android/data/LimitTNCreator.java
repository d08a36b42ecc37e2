package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LimitTN through its Parcel constructor and allocates typed LimitTN arrays.
 */
final class LimitTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LimitTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new LimitTN[i];
    }
}
