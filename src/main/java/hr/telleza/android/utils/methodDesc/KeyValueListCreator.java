/*
 * Parcelable creator that rebuilds a KeyValueList from a parcel and allocates typed KeyValueList
 * arrays.
 */
package hr.telleza.android.utils.methodDesc;

import android.os.Parcel;
import android.os.Parcelable;

final class KeyValueListCreator
        implements
        Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new KeyValueList(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new KeyValueList[size];
    }
}
