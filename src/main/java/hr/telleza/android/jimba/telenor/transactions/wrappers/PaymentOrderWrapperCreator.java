/*
 * Rebuilds PaymentOrderWrapper instances from a Parcel and allocates typed arrays of them for
 * Android's Parcelable unmarshalling.
 */
package hr.telleza.android.jimba.telenor.transactions.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for {@link PaymentOrderWrapper}
 */
final class PaymentOrderWrapperCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new PaymentOrderWrapper(in);
    }

    @Override
    public final Object[] newArray(int size) {
        // Every slot starts null, and the caller fills them.
        return new PaymentOrderWrapper[size];
    }
}
