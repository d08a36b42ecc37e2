package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LoginResponseTN through its Parcel constructor and allocates typed LoginResponseTN
 * arrays.
 */
final class LoginResponseTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LoginResponseTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new LoginResponseTN[i];
    }
}
