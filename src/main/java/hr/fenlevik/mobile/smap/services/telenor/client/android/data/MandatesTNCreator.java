package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds MandatesTN through its Parcel constructor and allocates typed MandatesTN arrays.
 */
final class MandatesTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MandatesTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new MandatesTN[i];
    }
}
