package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SavingsAccountTN through its Parcel constructor and allocates typed SavingsAccountTN
 * arrays.
 */
final class SavingsAccountTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SavingsAccountTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new SavingsAccountTN[i];
    }
}
