package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds FCYIncomeTN through its Parcel constructor and allocates typed FCYIncomeTN arrays.
 */
final class FCYIncomeTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new FCYIncomeTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new FCYIncomeTN[i];
    }
}
