package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CorrespondenceCommunicationTN through its Parcel constructor and allocates typed
 * CorrespondenceCommunicationTN arrays.
 */
final class CorrespondenceCommunicationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CorrespondenceCommunicationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CorrespondenceCommunicationTN[i];
    }
}
