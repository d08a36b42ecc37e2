package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DocumentFCYTN through its Parcel constructor and allocates typed DocumentFCYTN arrays.
 */
final class DocumentFCYTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DocumentFCYTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new DocumentFCYTN[i];
    }
}
