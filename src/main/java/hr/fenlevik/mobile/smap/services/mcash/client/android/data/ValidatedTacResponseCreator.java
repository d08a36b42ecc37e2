/*
 * Reconstructs ValidatedTacResponse objects from a Parcel through their Parcel constructor, and
 * creates ValidatedTacResponse arrays of the requested size for Android's Parcelable machinery.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ValidatedTacResponseCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
        return new ValidatedTacResponse(source);
    }

        @Override
        public final Object[] newArray(int size) {
        return new ValidatedTacResponse[size];
    }
}
