/*
 * Rebuilds CollectionTN objects from a Parcel by delegating to its Parcel constructor, and returns
 * CollectionTN arrays of the requested size for Android's Parcelable machinery.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CollectionTNCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
        return new CollectionTN(source);
    }

        @Override
        public final Object[] newArray(int size) {
        return new CollectionTN[size];
    }
}
