/*
 * Rebuilds Currency objects from a Parcel through the Currency(Parcel) constructor and creates
 * typed Currency arrays.
 */
package hr.telleza.android.jimba.telenor.exchange.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CurrencyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Currency(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Currency[size];
    }
}
