package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ProductInfoTN through its Parcel constructor and allocates typed ProductInfoTN arrays.
 */
final class ProductInfoTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ProductInfoTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ProductInfoTN[i];
    }
}
