/*
 * Parcelable creator that rebuilds a KeyValueWriter from a parcel and allocates typed
 * KeyValueWriter arrays.
 */
package hr.telleza.android.utils.methodDesc;

import android.os.Parcel;
import android.os.Parcelable;

final class KeyValueWriterCreator
        implements
        Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new KeyValueWriter(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new KeyValueWriter[size];
    }
}
