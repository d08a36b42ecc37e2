package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TransactionSummariesTN through its Parcel constructor and allocates typed
 * TransactionSummariesTN arrays.
 */
final class TransactionSummariesTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TransactionSummariesTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new TransactionSummariesTN[i];
    }
}
