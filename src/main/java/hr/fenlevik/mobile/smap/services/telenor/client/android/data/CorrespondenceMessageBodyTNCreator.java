package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CorrespondenceMessageBodyTN through its Parcel constructor and allocates typed
 * CorrespondenceMessageBodyTN arrays.
 */
final class CorrespondenceMessageBodyTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CorrespondenceMessageBodyTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CorrespondenceMessageBodyTN[i];
    }
}
