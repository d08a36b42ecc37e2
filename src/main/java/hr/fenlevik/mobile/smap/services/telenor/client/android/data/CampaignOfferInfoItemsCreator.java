/*
 * Rebuilds CampaignOfferInfoItemsTN objects from a Parcel through that class's Parcel constructor,
 * and allocates arrays of the requested length.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CampaignOfferInfoItemsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CampaignOfferInfoItemsTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new CampaignOfferInfoItemsTN[i];
    }
}
