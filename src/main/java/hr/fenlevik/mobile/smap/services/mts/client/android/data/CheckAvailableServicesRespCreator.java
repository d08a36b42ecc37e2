/*
 * Parcelable.Creator that CheckAvailableServicesResp exposes as CREATOR; it builds instances
 * through the Parcel constructor and makes typed arrays.
 */
package hr.fenlevik.mobile.smap.services.mts.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CheckAvailableServicesRespCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CheckAvailableServicesResp(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CheckAvailableServicesResp[size];
    }

}
