package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AuthorizedPersonTN through its Parcel constructor and allocates typed AuthorizedPersonTN
 * arrays.
 */
final class AuthorizedPersonTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AuthorizedPersonTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AuthorizedPersonTN[i];
    }
}
