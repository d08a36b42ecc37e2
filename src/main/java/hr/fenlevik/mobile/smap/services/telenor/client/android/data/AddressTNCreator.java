package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AddressTN through its Parcel constructor and allocates typed AddressTN arrays.
 */
final class AddressTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AddressTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AddressTN[i];
    }
}
