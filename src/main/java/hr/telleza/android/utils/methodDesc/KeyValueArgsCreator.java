package hr.telleza.android.utils.methodDesc;

import android.os.Parcel;
import android.os.Parcelable;

final class KeyValueArgsCreator
        implements
        Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new KeyValueMethod.KeyValueArgs(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new KeyValueMethod.KeyValueArgs[size];
    }
}
