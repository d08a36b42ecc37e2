package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ProductGroupInfoTN through its Parcel constructor and allocates typed ProductGroupInfoTN
 * arrays.
 */
final class ProductGroupInfoTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ProductGroupInfoTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ProductGroupInfoTN[i];
    }
}
