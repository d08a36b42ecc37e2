package hr.telleza.android.utils.methodDesc;

import android.os.Parcel;
import android.os.Parcelable;

final class KeyValueRowCreator
        implements
        Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new KeyValueRow(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new KeyValueRow[size];
    }
}
