package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AccountInfoTN through its Parcel constructor and allocates typed AccountInfoTN arrays.
 */
final class AccountInfoTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AccountInfoTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AccountInfoTN[i];
    }
}
