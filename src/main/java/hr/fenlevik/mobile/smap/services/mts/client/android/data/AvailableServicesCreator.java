/*
 * Parcelable.Creator for AvailableServices that builds an instance through its Parcel constructor
 * and makes typed arrays.
 */
package hr.fenlevik.mobile.smap.services.mts.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AvailableServicesCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AvailableServices(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AvailableServices[size];
    }

}
