package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AuthorizationMandateTN through its Parcel constructor and allocates typed
 * AuthorizationMandateTN arrays.
 */
final class AuthorizationMandateTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AuthorizationMandateTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AuthorizationMandateTN[i];
    }
}
