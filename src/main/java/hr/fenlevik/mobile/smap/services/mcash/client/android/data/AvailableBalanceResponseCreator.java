/*
 * Turns a Parcel back into an AvailableBalanceResponse by calling its Parcel constructor, and
 * supplies correctly typed AvailableBalanceResponse arrays of the requested length to Android's
 * Parcelable machinery.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AvailableBalanceResponseCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
        return new AvailableBalanceResponse(source);
    }

        @Override
        public final Object[] newArray(int size) {
        return new AvailableBalanceResponse[size];
    }
}
