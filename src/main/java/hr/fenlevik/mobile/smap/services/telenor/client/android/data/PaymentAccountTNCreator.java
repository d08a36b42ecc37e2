package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentAccountTN through its Parcel constructor and allocates typed PaymentAccountTN
 * arrays.
 */
final class PaymentAccountTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PaymentAccountTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PaymentAccountTN[i];
    }
}
