package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DeviceProfileTN through its Parcel constructor and allocates typed DeviceProfileTN
 * arrays.
 */
final class DeviceProfileTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DeviceProfileTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new DeviceProfileTN[i];
    }
}
