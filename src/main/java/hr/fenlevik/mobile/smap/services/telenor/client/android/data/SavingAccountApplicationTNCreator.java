package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SavingAccountApplicationTN through its Parcel constructor and allocates typed
 * SavingAccountApplicationTN arrays.
 */
final class SavingAccountApplicationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SavingAccountApplicationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new SavingAccountApplicationTN[i];
    }
}
