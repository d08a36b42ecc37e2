package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AddressPacTN through its Parcel constructor and allocates typed AddressPacTN arrays.
 */
final class AddressPacTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AddressPacTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AddressPacTN[i];
    }
}
