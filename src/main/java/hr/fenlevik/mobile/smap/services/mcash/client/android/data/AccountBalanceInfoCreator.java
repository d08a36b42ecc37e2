/*
 * Rebuilds AccountBalanceInfo objects from a Parcel through its Parcel constructor, and makes
 * empty AccountBalanceInfo arrays of the requested size for Android's Parcelable machinery.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountBalanceInfoCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
        return new AccountBalanceInfo(source);
    }

        @Override
        public final Object[] newArray(int size) {
        return new AccountBalanceInfo[size];
    }
}
