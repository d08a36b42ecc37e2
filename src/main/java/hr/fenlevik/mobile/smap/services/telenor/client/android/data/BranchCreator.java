/*
 * Rebuilds BranchTN objects from a Parcel through BranchTN's Parcel constructor, and allocates
 * BranchTN arrays of the requested length.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class BranchCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BranchTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new BranchTN[i];
    }
}
