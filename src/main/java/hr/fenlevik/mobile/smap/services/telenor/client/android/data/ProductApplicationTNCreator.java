package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ProductApplicationTN through its Parcel constructor and allocates typed
 * ProductApplicationTN arrays.
 */
final class ProductApplicationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ProductApplicationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ProductApplicationTN[i];
    }
}
