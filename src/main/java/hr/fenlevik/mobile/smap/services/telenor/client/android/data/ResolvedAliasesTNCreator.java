package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ResolvedAliasesTN through its Parcel constructor and allocates typed ResolvedAliasesTN
 * arrays.
 */
final class ResolvedAliasesTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ResolvedAliasesTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new ResolvedAliasesTN[i];
    }
}
