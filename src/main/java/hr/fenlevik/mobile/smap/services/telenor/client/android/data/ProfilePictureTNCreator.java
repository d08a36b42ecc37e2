package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ProfilePictureTN through its Parcel constructor and allocates typed ProfilePictureTN
 * arrays.
 */
final class ProfilePictureTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ProfilePictureTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ProfilePictureTN[i];
    }
}
