package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentOrderAttachmentTN through its Parcel constructor and allocates typed
 * PaymentOrderAttachmentTN arrays.
 */
final class PaymentOrderAttachmentTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PaymentOrderAttachmentTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PaymentOrderAttachmentTN[i];
    }
}
