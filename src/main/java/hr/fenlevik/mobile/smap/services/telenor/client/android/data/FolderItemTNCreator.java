package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds FolderItemTN through its Parcel constructor and allocates typed FolderItemTN arrays.
 */
final class FolderItemTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new FolderItemTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new FolderItemTN[i];
    }
}
