package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomerAccountCreditorTN through its Parcel constructor and allocates typed
 * CustomerAccountCreditorTN arrays.
 */
final class CustomerAccountCreditorTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CustomerAccountCreditorTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CustomerAccountCreditorTN[i];
    }
}
