/*
 * Reconstructs CAInfo objects from a Parcel via the CAInfo Parcel constructor, and creates CAInfo
 * arrays of the requested size for Android's unparcelling code.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CAInfoCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
        return new CAInfo(source);
    }

        @Override
        public final Object[] newArray(int size) {
        return new CAInfo[size];
    }
}
