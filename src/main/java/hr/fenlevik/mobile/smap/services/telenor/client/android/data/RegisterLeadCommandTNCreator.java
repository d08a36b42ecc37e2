package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds RegisterLeadCommandTN through its Parcel constructor and allocates typed
 * RegisterLeadCommandTN arrays.
 */
final class RegisterLeadCommandTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RegisterLeadCommandTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new RegisterLeadCommandTN[i];
    }
}
