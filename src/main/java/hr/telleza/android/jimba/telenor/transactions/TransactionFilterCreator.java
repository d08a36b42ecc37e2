/*
 * Parcelable creator for FilterData: rebuilds one from a Parcel and makes FilterData arrays of the
 * requested size.
 */
package hr.telleza.android.jimba.telenor.transactions;

import android.os.Parcel;
import android.os.Parcelable;

final class TransactionFilterCreator implements Parcelable.Creator {
    TransactionFilterCreator () {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new FilterData(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FilterData[size];
    }
}
