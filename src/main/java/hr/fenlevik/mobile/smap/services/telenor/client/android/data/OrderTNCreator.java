package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds OrderTN through its Parcel constructor and allocates typed OrderTN arrays.
 */
final class OrderTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new OrderTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new OrderTN[i];
    }
}
