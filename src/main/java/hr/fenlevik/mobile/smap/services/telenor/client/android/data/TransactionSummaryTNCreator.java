package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TransactionSummaryTN through its Parcel constructor and allocates typed
 * TransactionSummaryTN arrays.
 */
final class TransactionSummaryTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TransactionSummaryTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new TransactionSummaryTN[i];
    }
}
