package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LocalizationStringTN through its Parcel constructor and allocates typed
 * LocalizationStringTN arrays.
 */
final class LocalizationStringTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LocalizationStringTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new LocalizationStringTN[i];
    }
}
