package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AuthenticationResponseTN through its Parcel constructor and allocates typed
 * AuthenticationResponseTN arrays.
 */
final class AuthenticationResponseTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AuthenticationResponseTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AuthenticationResponseTN[i];
    }
}
