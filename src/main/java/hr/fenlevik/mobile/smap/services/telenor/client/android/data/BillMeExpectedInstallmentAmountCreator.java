/*
 * Rebuilds BillMeExpectedInstallmentAmount objects from a Parcel through that class's Parcel
 * constructor, and allocates arrays of the requested length for Android's unparceling.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class BillMeExpectedInstallmentAmountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BillMeExpectedInstallmentAmount(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new BillMeExpectedInstallmentAmount[i];
    }
}
