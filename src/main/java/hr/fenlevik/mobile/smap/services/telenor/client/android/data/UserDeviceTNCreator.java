package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds UserDeviceTN through its Parcel constructor and allocates typed UserDeviceTN arrays.
 */
final class UserDeviceTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UserDeviceTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new UserDeviceTN[i];
    }
}
