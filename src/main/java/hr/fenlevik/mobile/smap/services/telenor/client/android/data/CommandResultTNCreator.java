package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CommandResultTN through its Parcel constructor and allocates typed CommandResultTN
 * arrays.
 */
final class CommandResultTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CommandResultTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CommandResultTN[i];
    }
}
