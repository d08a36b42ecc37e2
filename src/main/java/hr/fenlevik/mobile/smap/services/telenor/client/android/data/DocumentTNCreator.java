package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DocumentTN through its Parcel constructor and allocates typed DocumentTN arrays.
 */
final class DocumentTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DocumentTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new DocumentTN[i];
    }
}
