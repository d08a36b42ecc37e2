package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AuthenticationMethodTN through its Parcel constructor and allocates typed
 * AuthenticationMethodTN arrays.
 */
final class AuthenticationMethodTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AuthenticationMethodTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AuthenticationMethodTN[i];
    }
}
