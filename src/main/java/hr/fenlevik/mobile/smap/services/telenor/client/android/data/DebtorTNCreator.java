package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DebtorTN through its Parcel constructor and allocates typed DebtorTN arrays.
 */
final class DebtorTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DebtorTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new DebtorTN[i];
    }
}
