package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds WorkitemStatusInfoTN through its Parcel constructor and allocates typed
 * WorkitemStatusInfoTN arrays.
 */
final class WorkitemStatusInfoTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new WorkitemStatusInfoTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new WorkitemStatusInfoTN[i];
    }
}
