package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LimitListTN through its Parcel constructor and allocates typed LimitListTN arrays.
 */
final class LimitListTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LimitListTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new LimitListTN[i];
    }
}
