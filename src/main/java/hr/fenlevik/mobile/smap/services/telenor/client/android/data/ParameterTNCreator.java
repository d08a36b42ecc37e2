package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ParameterTN through its Parcel constructor and allocates typed ParameterTN arrays.
 */
final class ParameterTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParameterTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ParameterTN[i];
    }
}
