package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LoginObjectTN through its Parcel constructor and allocates typed LoginObjectTN arrays.
 */
final class LoginObjectTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LoginObjectTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new LoginObjectTN[i];
    }
}
