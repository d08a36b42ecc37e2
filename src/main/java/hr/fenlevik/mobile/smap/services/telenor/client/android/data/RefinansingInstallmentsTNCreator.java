package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds RefinansingInstallmentsTN through its Parcel constructor and allocates typed
 * RefinansingInstallmentsTN arrays.
 */
final class RefinansingInstallmentsTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RefinansingInstallmentsTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new RefinansingInstallmentsTN[i];
    }
}
