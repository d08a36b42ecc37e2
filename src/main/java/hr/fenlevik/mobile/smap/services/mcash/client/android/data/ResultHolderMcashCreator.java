/*
 * Rebuilds ResultHolderMcash instances by passing the Parcel to their Parcel constructor, and
 * allocates ResultHolderMcash arrays of the requested size for Android.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ResultHolderMcashCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
        return new ResultHolderMcash(source);
    }

        @Override
        public final Object[] newArray(int size) {
        return new ResultHolderMcash[size];
    }
}
