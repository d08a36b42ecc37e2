package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds QualifyLeadTN through its Parcel constructor and allocates typed QualifyLeadTN arrays.
 */
final class QualifyLeadTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new QualifyLeadTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new QualifyLeadTN[i];
    }
}
