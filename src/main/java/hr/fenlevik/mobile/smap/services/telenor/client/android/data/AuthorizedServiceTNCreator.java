package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AuthorizedServiceTN through its Parcel constructor and allocates typed
 * AuthorizedServiceTN arrays.
 */
final class AuthorizedServiceTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AuthorizedServiceTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AuthorizedServiceTN[i];
    }
}
