package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds GeolocationTN through its Parcel constructor and allocates typed GeolocationTN arrays.
 */
final class GeolocationTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GeolocationTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new GeolocationTN[i];
    }
}
