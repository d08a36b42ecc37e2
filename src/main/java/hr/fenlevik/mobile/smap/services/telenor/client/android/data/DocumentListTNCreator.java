package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DocumentListTN through its Parcel constructor and allocates typed DocumentListTN arrays.
 */
final class DocumentListTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DocumentListTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new DocumentListTN[i];
    }
}
