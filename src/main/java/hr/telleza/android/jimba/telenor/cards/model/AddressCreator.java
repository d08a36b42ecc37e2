/*
 * Parcelable creator that rebuilds an Address through its Parcel constructor and makes Address
 * arrays of the requested size.
 */
package hr.telleza.android.jimba.telenor.cards.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AddressCreator implements Parcelable.Creator {
    AddressCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new Address(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Address[size];
    }
}
