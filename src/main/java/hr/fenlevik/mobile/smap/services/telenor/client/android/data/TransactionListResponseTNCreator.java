package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TransactionListResponseTN through its Parcel constructor and allocates typed
 * TransactionListResponseTN arrays.
 */
final class TransactionListResponseTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TransactionListResponseTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new TransactionListResponseTN[i];
    }
}
