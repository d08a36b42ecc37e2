package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomerCaseFileTN through its Parcel constructor and allocates typed CustomerCaseFileTN
 * arrays.
 */
final class CustomerCaseFileTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CustomerCaseFileTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CustomerCaseFileTN[i];
    }
}
