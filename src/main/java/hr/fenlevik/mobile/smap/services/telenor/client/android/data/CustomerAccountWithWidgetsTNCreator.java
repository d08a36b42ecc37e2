package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomerAccountWithWidgetsTN through its Parcel constructor and allocates typed
 * CustomerAccountWithWidgetsTN arrays.
 */
final class CustomerAccountWithWidgetsTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CustomerAccountWithWidgetsTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CustomerAccountWithWidgetsTN[i];
    }
}
