package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentCodeTN through its Parcel constructor and allocates typed PaymentCodeTN arrays.
 */
final class PaymentCodeTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PaymentCodeTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PaymentCodeTN[i];
    }
}
