/*
 * Reconstructs Balance objects from a Parcel via the Balance Parcel constructor, and creates
 * Balance arrays of the requested size for Android's unparcelling code.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class BalanceCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
        return new Balance(source);
    }

        @Override
        public final Object[] newArray(int size) {
        return new Balance[size];
    }
}
