/*
 * Turns a Parcel back into an OrganizationProfile by calling its Parcel constructor, and supplies
 * typed OrganizationProfile arrays of the requested length to Android's Parcelable machinery.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class OrganizationProfileCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
        return new OrganizationProfile(source);
    }

        @Override
        public final Object[] newArray(int size) {
        return new OrganizationProfile[size];
    }
}
