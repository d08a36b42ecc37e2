package hr.fenlevik.mobile.smap.services.msgs.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds KeyValue through its Parcel constructor and allocates typed KeyValue arrays.
 */
final class KeyValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new KeyValue(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new KeyValue[i];
    }
}
