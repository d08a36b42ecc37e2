package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds StateReasonListTN through its Parcel constructor and allocates typed StateReasonListTN
 * arrays.
 */
final class StateReasonListTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new StateReasonListTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new StateReasonListTN[i];
    }
}
