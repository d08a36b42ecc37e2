package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CorrespondenceContactTN through its Parcel constructor and allocates typed
 * CorrespondenceContactTN arrays.
 */
final class CorrespondenceContactTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CorrespondenceContactTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CorrespondenceContactTN[i];
    }
}
