package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds OverdraftDocumentTN through its Parcel constructor and allocates typed
 * OverdraftDocumentTN arrays.
 */
final class OverdraftDocumentTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new OverdraftDocumentTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new OverdraftDocumentTN[i];
    }
}
