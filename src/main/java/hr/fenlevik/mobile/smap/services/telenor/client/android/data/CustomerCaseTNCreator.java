package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomerCaseTN through its Parcel constructor and allocates typed CustomerCaseTN arrays.
 */
final class CustomerCaseTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CustomerCaseTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CustomerCaseTN[i];
    }
}
