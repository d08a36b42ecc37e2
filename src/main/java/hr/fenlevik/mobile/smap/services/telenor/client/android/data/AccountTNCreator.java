package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AccountTN through its Parcel constructor and allocates typed AccountTN arrays.
 */
final class AccountTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AccountTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AccountTN[i];
    }
}
