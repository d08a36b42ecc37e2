package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DeactivateCampaignBenefitTN through its Parcel constructor and allocates typed
 * DeactivateCampaignBenefitTN arrays.
 */
final class DeactivateCampaignBenefitTNCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DeactivateCampaignBenefitTN(parcel);
    }
    @Override
    public final Object[] newArray(int i) {
        return new DeactivateCampaignBenefitTN[i];
    }
}
