package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentOrderAttachmentNewTN through its Parcel constructor and allocates typed
 * PaymentOrderAttachmentNewTN arrays.
 */
final class PaymentOrderAttachmentNewTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PaymentOrderAttachmentNewTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PaymentOrderAttachmentNewTN[i];
    }
}
