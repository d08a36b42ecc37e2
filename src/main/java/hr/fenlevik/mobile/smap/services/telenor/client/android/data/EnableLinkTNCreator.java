package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds EnableLinkTN through its Parcel constructor and allocates typed EnableLinkTN arrays.
 */
final class EnableLinkTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new EnableLinkTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new EnableLinkTN[i];
    }
}
