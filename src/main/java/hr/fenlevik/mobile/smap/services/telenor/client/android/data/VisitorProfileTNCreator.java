package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds VisitorProfileTN through its Parcel constructor and allocates typed VisitorProfileTN
 * arrays.
 */
final class VisitorProfileTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VisitorProfileTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new VisitorProfileTN[i];
    }
}
