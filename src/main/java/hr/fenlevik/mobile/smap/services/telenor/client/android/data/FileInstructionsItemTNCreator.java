package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds FileInstructionsItemTN through its Parcel constructor and allocates typed
 * FileInstructionsItemTN arrays.
 */
final class FileInstructionsItemTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new FileInstructionsItemTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new FileInstructionsItemTN[i];
    }
}
