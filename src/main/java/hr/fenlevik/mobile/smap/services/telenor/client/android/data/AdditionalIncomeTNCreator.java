package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AdditionalIncomeTN through its Parcel constructor and allocates typed AdditionalIncomeTN
 * arrays.
 */
final class AdditionalIncomeTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AdditionalIncomeTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new AdditionalIncomeTN[i];
    }
}
