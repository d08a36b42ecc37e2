package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds FolderListResultHolderTN through its Parcel constructor and allocates typed
 * FolderListResultHolderTN arrays.
 */
final class FolderListResultHolderTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new FolderListResultHolderTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new FolderListResultHolderTN[i];
    }
}
