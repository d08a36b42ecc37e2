/*
 * Rebuilds BillIssuerTN objects from a Parcel through BillIssuerTN's Parcel constructor, and
 * allocates BillIssuerTN arrays of the requested length.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class BillIssuerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BillIssuerTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new BillIssuerTN[i];
    }
}
