package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentOrderContactPersonTN through its Parcel constructor and allocates typed
 * PaymentOrderContactPersonTN arrays.
 */
final class PaymentOrderContactPersonTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PaymentOrderContactPersonTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PaymentOrderContactPersonTN[i];
    }
}
