package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LeadInfoTN through its Parcel constructor and allocates typed LeadInfoTN arrays.
 */
final class LeadInfoTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LeadInfoTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new LeadInfoTN[i];
    }
}
