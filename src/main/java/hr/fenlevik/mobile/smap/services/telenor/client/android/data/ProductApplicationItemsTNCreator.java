package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ProductApplicationItemsTN through its Parcel constructor and allocates typed
 * ProductApplicationItemsTN arrays.
 */
final class ProductApplicationItemsTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ProductApplicationItemsTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ProductApplicationItemsTN[i];
    }
}
