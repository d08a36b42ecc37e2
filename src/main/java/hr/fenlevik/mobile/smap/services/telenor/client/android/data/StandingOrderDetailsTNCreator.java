package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds StandingOrderDetailsTN through its Parcel constructor and allocates typed
 * StandingOrderDetailsTN arrays.
 */
final class StandingOrderDetailsTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new StandingOrderDetailsTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new StandingOrderDetailsTN[i];
    }
}
