package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ClassificationValueTN through its Parcel constructor and allocates typed
 * ClassificationValueTN arrays.
 */
final class ClassificationValueTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ClassificationValueTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ClassificationValueTN[i];
    }
}
