package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LightLimitTN through its Parcel constructor and allocates typed LightLimitTN arrays.
 */
final class LightLimitTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LightLimitTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new LightLimitTN[i];
    }
}
