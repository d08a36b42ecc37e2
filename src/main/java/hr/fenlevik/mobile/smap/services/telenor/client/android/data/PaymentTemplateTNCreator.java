package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentTemplateTN through its Parcel constructor and allocates typed PaymentTemplateTN
 * arrays.
 */
final class PaymentTemplateTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PaymentTemplateTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new PaymentTemplateTN[i];
    }
}
