package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AuthorizationArrangementTN through its Parcel constructor and allocates typed
 * AuthorizationArrangementTN arrays.
 */
final class AuthorizationArrangementTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AuthorizationArrangementTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AuthorizationArrangementTN[i];
    }
}
