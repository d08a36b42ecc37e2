package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LocalizationKeyTN through its Parcel constructor and allocates typed LocalizationKeyTN
 * arrays.
 */
final class LocalizationKeyTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LocalizationKeyTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new LocalizationKeyTN[i];
    }
}
