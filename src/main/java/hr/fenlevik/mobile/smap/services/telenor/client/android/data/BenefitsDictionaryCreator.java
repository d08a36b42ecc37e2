/*
 * Rebuilds BenefitsDictionaryTN objects from a Parcel through that class's Parcel constructor, and
 * allocates BenefitsDictionaryTN arrays of the requested length.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class BenefitsDictionaryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BenefitsDictionaryTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new BenefitsDictionaryTN[i];
    }
}
