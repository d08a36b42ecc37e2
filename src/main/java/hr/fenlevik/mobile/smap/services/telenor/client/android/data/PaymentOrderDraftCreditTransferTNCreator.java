/*
 * Lets Android unmarshal PaymentOrderDraftCreditTransferTN; because the Creator is raw, callers
 * must cast the returned Object values.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentOrderDraftCreditTransferTN through its Parcel constructor and allocates typed
 * PaymentOrderDraftCreditTransferTN arrays.
 */
final class PaymentOrderDraftCreditTransferTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads start at the parcel's current position, so it must point at this object's data.
        return new PaymentOrderDraftCreditTransferTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        // The array is typed so a PaymentOrderDraftCreditTransferTN[] cast succeeds; slots start
        // null, and a negative i throws NegativeArraySizeException.
        return new PaymentOrderDraftCreditTransferTN[i];
    }
}
