package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AuthorizationLimitTN through its Parcel constructor and allocates typed
 * AuthorizationLimitTN arrays.
 */
final class AuthorizationLimitTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AuthorizationLimitTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AuthorizationLimitTN[i];
    }
}
