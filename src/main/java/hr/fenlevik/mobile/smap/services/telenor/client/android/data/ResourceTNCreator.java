package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ResourceTN through its Parcel constructor and allocates typed ResourceTN arrays.
 */
final class ResourceTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ResourceTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ResourceTN[i];
    }
}
