package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LocalizationRES_MB_TN through its Parcel constructor and allocates typed
 * LocalizationRES_MB_TN arrays.
 */
final class LocalizationResMbTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LocalizationRES_MB_TN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new LocalizationRES_MB_TN[i];
    }
}
