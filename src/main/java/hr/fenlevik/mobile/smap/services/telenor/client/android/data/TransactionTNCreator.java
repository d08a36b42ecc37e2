package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TransactionTN through its Parcel constructor and allocates typed TransactionTN arrays.
 */
final class TransactionTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TransactionTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new TransactionTN[i];
    }
}
