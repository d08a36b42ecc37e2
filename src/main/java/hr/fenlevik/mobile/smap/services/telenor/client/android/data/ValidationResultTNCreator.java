package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ValidationResultTN through its Parcel constructor and allocates typed ValidationResultTN
 * arrays.
 */
final class ValidationResultTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ValidationResultTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ValidationResultTN[i];
    }
}
