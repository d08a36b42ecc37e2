package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds UserDevicesTN through its Parcel constructor and allocates typed UserDevicesTN arrays.
 */
final class UserDevicesTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UserDevicesTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new UserDevicesTN[i];
    }
}
