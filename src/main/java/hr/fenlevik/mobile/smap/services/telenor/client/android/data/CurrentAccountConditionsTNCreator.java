package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CurrentAccountConditionsTN through its Parcel constructor and allocates typed
 * CurrentAccountConditionsTN arrays.
 */
final class CurrentAccountConditionsTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CurrentAccountConditionsTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CurrentAccountConditionsTN[i];
    }
}
