package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CardTransactionTN through its Parcel constructor and allocates typed CardTransactionTN
 * arrays.
 */
final class CardTransactionTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CardTransactionTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CardTransactionTN[i];
    }
}
