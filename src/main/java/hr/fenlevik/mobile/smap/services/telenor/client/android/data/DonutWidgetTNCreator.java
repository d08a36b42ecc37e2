package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DonutWidgetTN through its Parcel constructor and allocates typed DonutWidgetTN arrays.
 */
final class DonutWidgetTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DonutWidgetTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new DonutWidgetTN[i];
    }
}
