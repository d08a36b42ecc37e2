/*
 * Acts as the Parcelable.Creator that rebuilds CorrespondenceMessageAttachmentTN from a Parcel and
 * allocates arrays of that type.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CorrespondenceMessageAttachmentTN through its Parcel constructor and allocates typed
 * CorrespondenceMessageAttachmentTN arrays.
 */
final class CorrespondenceMessageAttachmentTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The Parcel constructor must read the fields in the same order they were written, or the
        // values come back shifted.
        return new CorrespondenceMessageAttachmentTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CorrespondenceMessageAttachmentTN[i];
    }
}
