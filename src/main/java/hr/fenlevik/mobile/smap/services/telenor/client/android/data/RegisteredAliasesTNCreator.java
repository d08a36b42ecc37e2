package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds RegisteredAliasesTN through its Parcel constructor and allocates typed
 * RegisteredAliasesTN arrays.
 */
final class RegisteredAliasesTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RegisteredAliasesTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new RegisteredAliasesTN[i];
    }
}
