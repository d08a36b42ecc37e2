package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds MandateTN through its Parcel constructor and allocates typed MandateTN arrays.
 */
final class MandateTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MandateTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new MandateTN[i];
    }
}
