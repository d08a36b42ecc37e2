package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds StateListTN through its Parcel constructor and allocates typed StateListTN arrays.
 */
final class StateListTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new StateListTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new StateListTN[i];
    }
}
