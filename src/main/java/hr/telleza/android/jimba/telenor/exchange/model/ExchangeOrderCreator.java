/*
 * Rebuilds ExchangeOrder objects from a Parcel through its protected constructor and creates typed
 * ExchangeOrder arrays.
 */
package hr.telleza.android.jimba.telenor.exchange.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ExchangeOrderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ExchangeOrder(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ExchangeOrder[size];
    }
}
