package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds UserInfoResponseTN through its Parcel constructor and allocates typed UserInfoResponseTN
 * arrays.
 */
final class UserInfoResponseTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UserInfoResponseTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new UserInfoResponseTN[i];
    }
}
