package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds EnvelopeTN through its Parcel constructor and allocates typed EnvelopeTN arrays.
 */
final class EnvelopeTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new EnvelopeTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new EnvelopeTN[i];
    }
}
