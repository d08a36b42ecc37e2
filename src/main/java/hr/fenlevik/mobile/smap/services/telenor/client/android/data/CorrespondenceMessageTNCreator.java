package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CorrespondenceMessageTN through its Parcel constructor and allocates typed
 * CorrespondenceMessageTN arrays.
 */
final class CorrespondenceMessageTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CorrespondenceMessageTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CorrespondenceMessageTN[i];
    }
}
