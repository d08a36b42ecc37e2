package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ProductMatchingProductInfoTN through its Parcel constructor and allocates typed
 * ProductMatchingProductInfoTN arrays.
 */
final class ProductMatchingProductInfoTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ProductMatchingProductInfoTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ProductMatchingProductInfoTN[i];
    }
}
