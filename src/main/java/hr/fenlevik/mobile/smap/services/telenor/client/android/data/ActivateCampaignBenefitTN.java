/*
 * Carries a customer id, a campaign id and a nested BenefitTN between Android components by
 * writing them into a Parcel and reading them back, and renders them as JSON-like text. Values go
 * in through the setters or the Parcel constructor, and no getters are declared, so the parcel and
 * toString are the ways the values come back out.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class ActivateCampaignBenefitTN implements IDataObject {

    private String customerId;

    private String campaignId;

    private BenefitTN benefit;

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public final void setBenefit(BenefitTN benefit) {
        this.benefit = benefit;
    }

    /**
     * Android looks up this static field by name when it recreates the object from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new ActivateCampaignBenefitTNCreator();

    public ActivateCampaignBenefitTN() {}

    /**
     * Reads the fields in the same order writeToParcel writes them: customer id, campaign id,
     * benefit. Reordering either side shifts values into the wrong fields or fails the casts.
     */
    public ActivateCampaignBenefitTN(Parcel in) {
        this.customerId = (String) ParcelUtil.readObject(in);
        this.campaignId = (String) ParcelUtil.readObject(in);
        this.benefit = (BenefitTN) ParcelUtil.readObject(in);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder objectString = new StringBuilder();
        objectString.append("{");
        objectString.append("\"customer-id\":");
        // A present string is wrapped in quotes, while a null is printed as the bare word null,
        // because appending a null String writes "null".
        objectString.append(customerId != null ? "\"" + customerId + "\"" : null);
        objectString.append(",\"campaign-id\":");
        objectString.append(campaignId != null ? "\"" + campaignId + "\"" : null);
        objectString.append(",\"benefit\":");
        // The nested benefit is appended through its own toString, unquoted, or as null when it is
        // unset.
        objectString.append(benefit);
        objectString.append("}");
        return objectString.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtil.writeObject(out, customerId);
        ParcelUtil.writeObject(out, campaignId);
        ParcelUtil.writeObject(out, benefit);
    }
}
