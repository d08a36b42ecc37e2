/*
 * Lets Android unmarshal PaymentOrderPaymentInstructionCoverTN from a Parcel; because the Creator
 * is raw, callers must cast the returned Object values.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentOrderPaymentInstructionCoverTN through its Parcel constructor and allocates typed
 * PaymentOrderPaymentInstructionCoverTN arrays.
 */
final class PaymentOrderPaymentInstructionCoverTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads start at the parcel's current position, so it must point at this object's data.
        return new PaymentOrderPaymentInstructionCoverTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        // The array is typed so a PaymentOrderPaymentInstructionCoverTN[] cast succeeds; slots
        // start null, and a negative i throws NegativeArraySizeException.
        return new PaymentOrderPaymentInstructionCoverTN[i];
    }
}
